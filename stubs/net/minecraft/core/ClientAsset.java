// Stand-in for Minecraft's ClientAsset.
package net.minecraft.core;

public interface ClientAsset {
    record ResourceTexture(net.minecraft.resources.Identifier id, net.minecraft.resources.Identifier texturePath) implements ClientAsset {}
}
