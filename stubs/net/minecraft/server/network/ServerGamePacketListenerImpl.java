// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

public record ServerGamePacketListenerImpl(net.minecraft.server.level.ServerPlayer getPlayer) {}
