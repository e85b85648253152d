package io.github.quatanix.anonmc.client;

import io.github.quatanix.anonmc.network.AliasSnapshotPayload;
import io.github.quatanix.anonmc.network.HelloPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class AnonMcClient implements ClientModInitializer {
    private static final String VERSION = "1.0.0";

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(AliasSnapshotPayload.TYPE, (payload, context) -> AliasRegistry.BOOK.replaceAll(payload.aliases()));
        // Cleared on join and on disconnect, so names from one server never carry into the next.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            AliasRegistry.BOOK.clear();
            sender.sendPacket(new HelloPayload(VERSION));
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> AliasRegistry.BOOK.clear());
    }
}
