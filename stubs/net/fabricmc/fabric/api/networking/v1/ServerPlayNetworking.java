// Stand-in for Fabric API's server networking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler> RECEIVERS = new HashMap<>();

    /**
     * A repeat registration replaces the handler here; Fabric API keeps the first and returns
     * false.
     */
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) { RECEIVERS.put(type, handler); }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        if (player.client() != null) player.client().accept(PayloadTypeRegistry.playS2C().transfer(payload));
    }

    public static void receive(ServerPlayer player, CustomPacketPayload payload) {
        RECEIVERS.getOrDefault(payload.type(), (ignored, context) -> {}).receive(payload, new Context(player));
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }
    public record Context(ServerPlayer player) {}
}
