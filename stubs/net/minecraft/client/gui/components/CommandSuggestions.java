// Stand-in for Minecraft's CommandSuggestions: draws text and errors plainly.
package net.minecraft.client.gui.components;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class CommandSuggestions {
    private final EditBox input;
    public CommandSuggestions(EditBox input) { this.input = input; }
    /** Public here, so the host can draw the box. */
    public FormattedCharSequence formatChat(String visible, int offset) { return FormattedCharSequence.forward(visible, Style.EMPTY); }
    public static FormattedCharSequence getExceptionMessage(CommandSyntaxException error) { return FormattedCharSequence.forward(error.getMessage(), Style.EMPTY); }
}
