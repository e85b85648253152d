/*
 * Makes every PlayerInfo.getSkin call on the client return AnonymousSkin.SKIN: the injection runs
 * at the head of the method and, being cancellable, setting the return value ends the call before
 * the method's own body runs.
 */
package io.github.quatanix.anonmc.mixin.client;

import io.github.quatanix.anonmc.client.AnonymousSkin;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.entity.player.PlayerSkin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerInfo.class)
public abstract class PlayerInfoMixin {
    /**
     * One skin for all, so no skin gives a player away.
     */
    @Inject(method = "getSkin", at = @At("HEAD"), cancellable = true)
    private void anonmc$anonymousSkin(CallbackInfoReturnable<PlayerSkin> cir) {
        cir.setReturnValue(AnonymousSkin.SKIN);
    }
}
