// Stand-in for Minecraft's PlayerSkin; only the body is drawn here.
package net.minecraft.world.entity.player;

import net.minecraft.core.ClientAsset.ResourceTexture;

public record PlayerSkin(ResourceTexture body) {
    public static PlayerSkin insecure(ResourceTexture body, ResourceTexture cape, ResourceTexture elytra, PlayerModelType model) { return new PlayerSkin(body); }
}
