/*
 * Widens an edit range until the edit cannot leave a partial player name behind. expand simulates
 * the edit and checks each name found in the original text. If any name would not survive intact
 * and bounded by non-username characters, it grows the range to cover that name and tries again
 * until nothing changes.
 */
package io.github.quatanix.anonmc.privacy;

import java.util.List;
import java.util.Map;

public final class ProtectedEdit {
    public record Range(int start, int end) {
    }

    private ProtectedEdit() {
    }

    public static Range expand(String value, int start, int end, String replacement, Map<String, String> names) {
        int from = Math.min(start, end);
        int to = Math.max(start, end);
        List<NameReplacer.Match> matches = NameReplacer.matches(value, names);
        boolean changed;
        do {
            changed = false;
            String next = value.substring(0, from) + replacement + value.substring(to);
            for (NameReplacer.Match match : matches) {
                // Names lying fully inside the range are removed whole, so they need no check.
                if (from <= match.start() && to >= match.end()) {
                    continue;
                }
                int mappedStart;
                // A name after the range shifts by the change in length: replacing 2 characters
                // with 5 moves a name at 10 to 13. A name overlapping the range gets -1 and always
                // counts as broken.
                if (to <= match.start()) {
                    mappedStart = match.start() + replacement.length() - (to - from);
                } else if (from >= match.end()) {
                    mappedStart = match.start();
                } else {
                    mappedStart = -1;
                }
                int mappedEnd = mappedStart + match.end() - match.start();
                boolean preserved = mappedStart >= 0 && mappedEnd <= next.length()
                    && next.regionMatches(mappedStart, value, match.start(), match.end() - match.start())
                    && (mappedStart == 0 || !usernameChar(next.charAt(mappedStart - 1)))
                    && (mappedEnd == next.length() || !usernameChar(next.charAt(mappedEnd)));
                // Conservem límits completes però no contaminem parts de nicknames més grans.
                if (!preserved) {
                    // The range only grows, and it stays within the text, so the loop ends. Each
                    // pass rechecks all names against the wider edit.
                    from = Math.min(from, match.start());
                    to = Math.max(to, match.end());
                    changed = true;
                    break;
                }
            }
        } while (changed);
        return new Range(from, to);
    }

    private static boolean usernameChar(char c) {
        return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_';
    }
}
