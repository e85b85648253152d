/*
 * Makes deleting or overwriting text in a protected edit box act on whole player names. Before an
 * insert or a delete, the affected range goes through ProtectedEdit.expand. If the range grows,
 * the box's cursor and highlight are moved to cover the whole name. A delete that expands is
 * rerouted into insertText with an empty string, which removes the widened selection.
 */
package io.github.quatanix.anonmc.mixin.client;

import io.github.quatanix.anonmc.client.AliasRegistry;
import io.github.quatanix.anonmc.client.CommandInputProtection;
import io.github.quatanix.anonmc.client.TextSanitizer;
import io.github.quatanix.anonmc.privacy.ProtectedEdit;

import net.minecraft.client.gui.components.EditBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EditBox.class)
public abstract class EditBoxMixin {
    @Shadow
    private int cursorPos;

    @Shadow
    private int highlightPos;

    @Shadow
    public abstract String getValue();

    @Shadow
    public abstract void insertText(String text);

    @Inject(method = "insertText", at = @At("HEAD"))
    private void anonmc$replaceWholeAlias(String text, CallbackInfo ci) {
        if (!CommandInputProtection.enabled((EditBox) (Object) this)) {
            return;
        }
        // An empty insert with no selection changes nothing, so there is no range to widen.
        if (text.isEmpty() && this.cursorPos == this.highlightPos) {
            return;
        }
        TextSanitizer.observePlayers();
        ProtectedEdit.Range range = ProtectedEdit.expand(this.getValue(), this.cursorPos, this.highlightPos, text, AliasRegistry.replacements());
        // The selection is rewritten only when expansion changed it. The new selection always runs
        // from start to end, whatever its original direction.
        if (range.start() != Math.min(this.cursorPos, this.highlightPos) || range.end() != Math.max(this.cursorPos, this.highlightPos)) {
            this.cursorPos = range.start();
            this.highlightPos = range.end();
        }
    }

    @Inject(method = "deleteCharsToPos", at = @At("HEAD"), cancellable = true)
    private void anonmc$deleteWholeAlias(int position, CallbackInfo ci) {
        if (!CommandInputProtection.enabled((EditBox) (Object) this)) {
            return;
        }
        // Only a plain cursor deleting towards position is handled here. With a selection active,
        // or nothing to delete, vanilla runs.
        if (this.cursorPos != this.highlightPos || position == this.cursorPos) {
            return;
        }
        TextSanitizer.observePlayers();
        ProtectedEdit.Range range = ProtectedEdit.expand(this.getValue(), this.cursorPos, position, "", AliasRegistry.replacements());
        if (range.start() != Math.min(this.cursorPos, position) || range.end() != Math.max(this.cursorPos, position)) {
            this.cursorPos = range.start();
            this.highlightPos = range.end();
            // The widened range is deleted through insertText, whose own hook now sees a range
            // that is already whole. Vanilla is then cancelled so it doesn't delete a second time.
            this.insertText("");
            ci.cancel();
        }
    }
}
