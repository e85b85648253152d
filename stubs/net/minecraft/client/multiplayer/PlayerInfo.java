// Stand-in for Minecraft's PlayerInfo; the host loads no skins.
package net.minecraft.client.multiplayer;

public record PlayerInfo(com.mojang.authlib.GameProfile getProfile) {
    public net.minecraft.world.entity.player.PlayerSkin getSkin() { return null; }
}
