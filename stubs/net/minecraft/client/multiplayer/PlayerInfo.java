// Stand-in for Minecraft's PlayerInfo; the host loads no skins.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public class PlayerInfo {
    private final GameProfile profile;
    public PlayerInfo(GameProfile profile) { this.profile = profile; }
    public GameProfile getProfile() { return profile; }
    public net.minecraft.world.entity.player.PlayerSkin getSkin() { return null; }
}
