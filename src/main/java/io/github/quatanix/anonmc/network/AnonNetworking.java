package io.github.quatanix.anonmc.network;

import io.github.quatanix.anonmc.server.ServerAliasManager;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class AnonNetworking {
    private AnonNetworking() {
    }

    public static void registerPayloads() {
        PayloadTypeRegistry.playC2S().register(HelloPayload.TYPE, HelloPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(AliasSnapshotPayload.TYPE, AliasSnapshotPayload.CODEC);
    }

    public static void registerServerReceivers() {
        // A hello means the player's client runs the mod and can take alias snapshots.
        ServerPlayNetworking.registerGlobalReceiver(HelloPayload.TYPE, (payload, context) -> ServerAliasManager.onHello(context.player()));
    }
}
