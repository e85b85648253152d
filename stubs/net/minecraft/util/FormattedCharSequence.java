// Stand-in for Minecraft's FormattedCharSequence.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
    boolean accept(Sink sink);
    /**
     * This stub passes index 0 for every code point, unlike Minecraft, which passes each
     * character's position in the string.
     */
    static FormattedCharSequence forward(String text, Style style) { return sink -> text.codePoints().allMatch(codepoint -> sink.accept(0, style, codepoint)); }
    interface Sink { boolean accept(int index, Style style, int codepoint); }
}
