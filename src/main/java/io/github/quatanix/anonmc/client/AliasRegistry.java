/*
 * Keeps the client's one shared AliasBook, which TextSanitizer fills from the player list and
 * whose replacement map it reads.
 */
package io.github.quatanix.anonmc.client;

import io.github.quatanix.anonmc.privacy.AliasBook;

import java.util.Map;

public final class AliasRegistry {
    public static final AliasBook BOOK = new AliasBook();

    private AliasRegistry() {
    }

    public static Map<String, String> replacements() {
        return BOOK.replacements();
    }
}
