// Stand-in for Minecraft's server; the host's calls fire Fabric's events.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    /**
     * Only SERVER_STARTING fires here; a real start also fires SERVER_STARTED.
     */
    public void start() { ServerLifecycleEvents.SERVER_STARTING.invoke(handler -> handler.accept(this)); }
    public void tick() { ServerTickEvents.END_SERVER_TICK.invoke(handler -> handler.accept(this)); }
    public void stop() { ServerLifecycleEvents.SERVER_STOPPED.invoke(handler -> handler.accept(this)); }
    public void leave(ServerPlayer player) { ServerPlayConnectionEvents.DISCONNECT.invoke(handler -> handler.accept(player.connection(), this)); }
    public void join(ServerPlayer player) { ServerPlayConnectionEvents.JOIN.invoke(handler -> handler.onPlayReady(player.connection(), payload -> ServerPlayNetworking.send(player, payload), this)); }
}
