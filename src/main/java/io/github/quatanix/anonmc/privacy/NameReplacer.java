/*
 * Finds player names in text and swaps them for aliases. matches builds one case-insensitive regex
 * from all names and returns each hit with its alias, from left to right. replace rebuilds a whole
 * string from those hits. replaceSlice does the same for one window of a longer string, so each
 * match is judged with its full context.
 */
package io.github.quatanix.anonmc.privacy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NameReplacer {
    public record Match(int start, int end, String alias) {
    }

    private NameReplacer() {
    }

    public static List<Match> matches(String input, Map<String, String> replacements) {
        if (input == null || input.isEmpty() || replacements.isEmpty()) {
            return List.of();
        }
        Map<String, String> lookup = new HashMap<>();
        replacements.forEach((name, alias) -> {
            if (!name.isEmpty()) {
                lookup.put(name.toLowerCase(Locale.ROOT), alias);
            }
        });
        if (lookup.isEmpty()) {
            return List.of();
        }
        // Sorting longest first, then alphabetically, gives a fixed alternation order. Each name
        // is quoted so that regex characters in it match literally.
        String alternatives = lookup.keySet().stream()
            .sorted(Comparator.comparingInt(String::length).reversed().thenComparing(Comparator.naturalOrder()))
            .map(Pattern::quote)
            .reduce((a, b) -> a + "|" + b)
            .orElseThrow();
        // A match must not touch a letter, digit or underscore on either side. For example, Bob
        // matches in "hi Bob!" but not in "Bobby" or "x_Bob".
        Matcher matcher = Pattern.compile("(?<![A-Za-z0-9_])(?:" + alternatives + ")(?![A-Za-z0-9_])", Pattern.CASE_INSENSITIVE).matcher(input);
        List<Match> result = new ArrayList<>();
        while (matcher.find()) {
            // Names that differ only in case collapse to one key, so the alias is looked up by the
            // lowercased matched text.
            result.add(new Match(matcher.start(), matcher.end(), lookup.get(matcher.group().toLowerCase(Locale.ROOT))));
        }
        return result;
    }

    public static String replace(String input, Map<String, String> replacements) {
        if (input == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int cursor = 0;
        for (Match match : matches(input, replacements)) {
            result.append(input, cursor, match.start()).append(match.alias());
            cursor = match.end();
        }
        return result.append(input, cursor, input.length()).toString();
    }

    public static String replaceSlice(String full, int start, int length, Map<String, String> replacements) {
        int end = Math.min(full.length(), start + length);
        StringBuilder result = new StringBuilder();
        int cursor = start;
        for (Match match : matches(full, replacements)) {
            if (match.end() <= start || match.start() >= end) {
                continue;
            }
            // A match that starts before the window is neither copied nor replaced. For full "/tp
            // Bob" with window start 5 and length 2, the match 4..7 starts before the window, so
            // the slice renders as empty.
            result.append(full, cursor, Math.max(cursor, match.start()));
            if (match.start() >= start) {
                result.append(match.alias());
            }
            // A match that runs past the window still gets its whole alias, and the cursor stops
            // at the window end.
            cursor = Math.min(end, match.end());
        }
        return result.append(full, cursor, end).toString();
    }
}
