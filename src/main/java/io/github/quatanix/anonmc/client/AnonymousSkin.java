/*
 * Holds one fixed player skin built from this mod's anonymous texture, with no cape or elytra
 * texture and the wide model.
 */
package io.github.quatanix.anonmc.client;

import io.github.quatanix.anonmc.AnonMc;

import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

public final class AnonymousSkin {
    public static final PlayerSkin SKIN = PlayerSkin.insecure(
        new ClientAsset.ResourceTexture(
            Identifier.fromNamespaceAndPath(AnonMc.MOD_ID, "entity/anonymous"),
            Identifier.fromNamespaceAndPath(AnonMc.MOD_ID, "textures/entity/anonymous.png")
        ),
        null,
        null,
        PlayerModelType.WIDE
    );

    /**
     * The class only holds the constant, so it is never instantiated.
     */
    private AnonymousSkin() {
    }
}
