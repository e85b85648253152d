// Stand-in for Minecraft's ServerPlayer; client is null for a player without one.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.function.Consumer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public record ServerPlayer(GameProfile getGameProfile, Consumer<CustomPacketPayload> client) {
    public java.util.UUID getUUID() { return getGameProfile.id(); }
    public ServerGamePacketListenerImpl connection() { return new ServerGamePacketListenerImpl(this); }
}
