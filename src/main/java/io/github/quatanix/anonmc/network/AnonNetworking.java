/*
 * Registers the hello codec for client-to-server and the alias snapshot codec for
 * server-to-client, and hands each received hello's sending player to ServerAliasManager.onHello;
 * the hello's contents are not read.
 */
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
        ServerPlayNetworking.registerGlobalReceiver(HelloPayload.TYPE, (payload, context) -> ServerAliasManager.onHello(context.player()));
    }
}
