/*
 * Wires the mod into the Fabric lifecycle at startup. It loads the configuration, registers the
 * network payloads and server receivers, and hooks server start, server stop, player join, player
 * leave and every end of tick into ServerAliasManager, so its alias state follows the server's
 * life.
 */
package io.github.quatanix.anonmc;

import io.github.quatanix.anonmc.config.AnonConfig;
import io.github.quatanix.anonmc.network.AnonNetworking;
import io.github.quatanix.anonmc.server.ServerAliasManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public final class AnonMc implements ModInitializer {
    public static final String MOD_ID = "anonmc";

    @Override
    public void onInitialize() {
        AnonConfig.load();
        AnonNetworking.registerPayloads();
        AnonNetworking.registerServerReceivers();
        // Clearing on start as well as after stop keeps aliases from one server run from carrying
        // into the next run in the same process.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> ServerAliasManager.clear());
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> ServerAliasManager.clear());
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> ServerAliasManager.onJoin(handler.getPlayer()));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> ServerAliasManager.onLeave(handler.getPlayer().getUUID()));
        ServerTickEvents.END_SERVER_TICK.register(ServerAliasManager::tick);
    }
}
