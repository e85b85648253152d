// Stand-in for Minecraft's client connection.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import java.util.*;

public class ClientPacketListener {
    /**
     * Minecraft keys these by UUID instead.
     */
    private final List<PlayerInfo> players = new ArrayList<>();

    public Collection<PlayerInfo> getOnlinePlayers() { return players; }
    public void addPlayer(GameProfile profile) { players.add(new PlayerInfo(profile)); }
}
