/*
 * Hooks the command suggestion widget so that player names typed in its input are shown as
 * aliases. Construction registers the input box for protected editing. formatChat renders the
 * visible slice of the input with names swapped for aliases. getExceptionMessage flattens the
 * error text and passes it through TextSanitizer. Both rendering hooks do nothing when command
 * sanitizing is off.
 */
package io.github.quatanix.anonmc.mixin.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.github.quatanix.anonmc.client.AliasRegistry;
import io.github.quatanix.anonmc.client.CommandInputProtection;
import io.github.quatanix.anonmc.client.TextSanitizer;
import io.github.quatanix.anonmc.config.AnonConfig;
import io.github.quatanix.anonmc.privacy.NameReplacer;

import java.util.Map;

import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CommandSuggestions.class)
public abstract class CommandSuggestionsMixin {
    @Shadow
    @Final
    private EditBox input;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void anonmc$protectEditing(CallbackInfo ci) {
        CommandInputProtection.register(input);
    }

    @Inject(method = "formatChat", at = @At("HEAD"), cancellable = true)
    private void anonmc$input(String visible, int offset, CallbackInfoReturnable<FormattedCharSequence> cir) {
        if (!AnonConfig.sanitizeCommandSuggestions) {
            return;
        }
        TextSanitizer.observePlayers();
        String full = this.input.getValue();
        // The visible text must be a real slice of the full input at offset. Otherwise it can't be
        // mapped back to the full string, and vanilla formatting is used.
        if (offset < 0 || offset > full.length() || !full.startsWith(visible, offset)) {
            return;
        }
        Map<String, String> names = AliasRegistry.replacements();
        // The result is overridden only when some name occurs in the full input, so ordinary
        // commands keep the vanilla formatting. The replacement carries an empty style.
        if (!NameReplacer.matches(full, names).isEmpty()) {
            cir.setReturnValue(FormattedCharSequence.forward(NameReplacer.replaceSlice(full, offset, visible.length(), names), Style.EMPTY));
        }
    }

    @Inject(method = "getExceptionMessage", at = @At("RETURN"), cancellable = true)
    private static void anonmc$error(CommandSyntaxException error, CallbackInfoReturnable<FormattedCharSequence> cir) {
        if (!AnonConfig.sanitizeCommandSuggestions) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // Collects the codepoints of the styled message into plain text. All styling is lost, and
        // the sanitized text is re-emitted with an empty style.
        cir.getReturnValue().accept((index, style, codepoint) -> {
            text.appendCodePoint(codepoint);
            return true;
        });
        cir.setReturnValue(FormattedCharSequence.forward(TextSanitizer.replaceKnown(text.toString()), Style.EMPTY));
    }
}
