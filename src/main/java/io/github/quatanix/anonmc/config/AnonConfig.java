/*
 * Reads one boolean option from anonmc.properties in Fabric's config folder into a static field,
 * which holds true until load runs and is overwritten on each load.
 */
package io.github.quatanix.anonmc.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class AnonConfig {
    public static boolean sanitizeCommandSuggestions = true;

    private AnonConfig() {
    }

    /**
     * A missing file is written with the defaults, so the user can find and edit it.
     */
    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("anonmc.properties");
        Properties properties = new Properties();
        try {
            if (Files.notExists(file)) {
                // On a first launch the config folder itself may be missing.
                Files.createDirectories(file.getParent());
                Files.writeString(file, "sanitizeCommandSuggestions=true\n");
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                properties.load(reader);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Only a case-insensitive true keeps the option on; a value such as yes turns it off,
        // while a missing key counts as true.
        sanitizeCommandSuggestions = Boolean.parseBoolean(properties.getProperty("sanitizeCommandSuggestions", "true"));
    }
}
