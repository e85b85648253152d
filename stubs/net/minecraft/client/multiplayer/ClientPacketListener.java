// Stand-in for Minecraft's client connection: the players the server listed, and the wire to it.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ClientPacketListener {
    private final List<PlayerInfo> players = new ArrayList<>();
    private final Consumer<CustomPacketPayload> server;

    public ClientPacketListener(Consumer<CustomPacketPayload> server) { this.server = server; }
    public Collection<PlayerInfo> getOnlinePlayers() { return players; }
    public void send(CustomPacketPayload payload) { server.accept(payload); }
    public void addPlayer(GameProfile profile) { players.add(new PlayerInfo(profile)); }
}
