/*
 * Keeps a two-way record of players: each UUID gets a generated alias, and each seen name points
 * to the UUID that last used it. Aliases are handed out in order as Anonimo, Anonimo1, Anonimo2
 * and so on, skipping any already taken. Every method synchronizes on the book.
 */
package io.github.quatanix.anonmc.privacy;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class AliasBook {
    private final Map<UUID, String> aliases = new LinkedHashMap<>();
    private final Map<String, UUID> names = new LinkedHashMap<>();
    private int nextIndex;

    public synchronized String aliasFor(UUID id) {
        return this.aliases.computeIfAbsent(id, ignored -> {
            String candidate;
            // Skips aliases already in use. With Anonimo and Anonimo1 loaded from a snapshot and
            // nextIndex at 0, a new id tries 0 and 1, then gets Anonimo2.
            do {
                int index = this.nextIndex++;
                candidate = index == 0 ? "Anonimo" : "Anonimo" + index;
            } while (this.aliases.containsValue(candidate));
            return candidate;
        });
    }

    public synchronized String observe(UUID id, String name) {
        if (name != null && !name.isBlank()) {
            this.names.put(name, id);
        }
        return this.aliasFor(id);
    }

    public synchronized void replaceAll(Map<UUID, String> snapshot) {
        this.aliases.clear();
        this.aliases.putAll(snapshot);
        this.nextIndex = 0;
        // Ids known by name but absent from the snapshot get fresh aliases here, so replacements()
        // covers every known name.
        for (UUID id : this.names.values()) {
            this.aliasFor(id);
        }
    }

    public synchronized Map<String, String> replacements() {
        Map<String, String> result = new LinkedHashMap<>();
        this.names.forEach((name, id) -> result.put(name, this.aliasFor(id)));
        return Map.copyOf(result);
    }

    public synchronized void clear() {
        this.aliases.clear();
        this.names.clear();
        this.nextIndex = 0;
    }
}
