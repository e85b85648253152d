/*
 * Tracks which edit boxes belong to command suggestion widgets, so that alias-aware editing
 * applies only to those boxes and only while command sanitizing is enabled.
 */
package io.github.quatanix.anonmc.client;

import io.github.quatanix.anonmc.config.AnonConfig;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.gui.components.EditBox;

public final class CommandInputProtection {
    /**
     * Weak keys let a discarded edit box be garbage-collected without an explicit unregister.
     */
    private static final Set<EditBox> INPUTS = Collections.newSetFromMap(new WeakHashMap<>());

    private CommandInputProtection() {
    }

    public static void register(EditBox input) {
        INPUTS.add(input);
    }

    public static boolean enabled(EditBox input) {
        return AnonConfig.sanitizeCommandSuggestions && INPUTS.contains(input);
    }
}
