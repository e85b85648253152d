/*
 * Tracks aliases, online players and which of them said hello on the server. Join, leave and hello
 * each update this state and set changed; on the next tick, if it is set, the flag is cleared and
 * one snapshot of every online player's alias is sent to each player who said hello. Leaving
 * removes nothing from the alias book, and clear resets all four pieces of state.
 */
package io.github.quatanix.anonmc.server;

import io.github.quatanix.anonmc.network.AliasSnapshotPayload;
import io.github.quatanix.anonmc.privacy.AliasBook;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerAliasManager {
    private static final AliasBook BOOK = new AliasBook();
    private static final Map<UUID, ServerPlayer> ONLINE = new LinkedHashMap<>();
    private static final Set<UUID> MODDED = new HashSet<>();
    private static boolean changed;

    private ServerAliasManager() {
    }

    public static void clear() {
        BOOK.clear();
        ONLINE.clear();
        MODDED.clear();
        changed = false;
    }

    public static void onJoin(ServerPlayer player) {
        BOOK.observe(player.getUUID(), player.getGameProfile().name());
        ONLINE.put(player.getUUID(), player);
        changed = true;
    }

    public static void onLeave(UUID id) {
        ONLINE.remove(id);
        MODDED.remove(id);
        changed = true;
    }

    public static void onHello(ServerPlayer player) {
        MODDED.add(player.getUUID());
        changed = true;
    }

    public static void tick(MinecraftServer server) {
        if (!changed) {
            return;
        }
        changed = false;
        Map<UUID, String> aliases = new LinkedHashMap<>();
        // ONLINE keeps insertion order, so a player who leaves and rejoins moves to the end of the
        // snapshot.
        ONLINE.keySet().forEach(id -> aliases.put(id, BOOK.aliasFor(id)));
        AliasSnapshotPayload snapshot = new AliasSnapshotPayload(aliases);
        MODDED.forEach(id -> ServerPlayNetworking.send(ONLINE.get(id), snapshot));
    }
}
