/*
 * Carries one map from player UUID to alias in a server-to-client packet. The codec writes an int
 * count and then each UUID with its alias; decoding reads that many pairs into a LinkedHashMap, so
 * entry order on the client matches the order written.
 */
package io.github.quatanix.anonmc.network;

import io.github.quatanix.anonmc.AnonMc;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Aliases are Anonimo and a number, within 32 characters.
 */
public record AliasSnapshotPayload(Map<UUID, String> aliases) implements CustomPacketPayload {
    public static final Type<AliasSnapshotPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath(AnonMc.MOD_ID, "aliases"));
    public static final StreamCodec<FriendlyByteBuf, AliasSnapshotPayload> CODEC = StreamCodec.of(
        (buf, payload) -> {
            buf.writeInt(payload.aliases.size());
            payload.aliases.forEach((id, alias) -> {
                buf.writeUUID(id);
                // An alias longer than 32 characters makes encoding throw rather than being cut.
                buf.writeUtf(alias, 32);
            });
        },
        buf -> {
            Map<UUID, String> aliases = new LinkedHashMap<>();
            // A zero or negative count yields an empty map.
            for (int i = buf.readInt(); i > 0; i--) {
                aliases.put(buf.readUUID(), buf.readUtf(32));
            }
            return new AliasSnapshotPayload(aliases);
        }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
