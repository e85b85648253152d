// Stand-in for Fabric Loader: its config folder, and the start of each mod on the classpath.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.nio.file.Path;
import net.fabricmc.api.*;
import net.fabricmc.loader.impl.MixinAgent;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private boolean loaded;

    public static FabricLoader getInstance() { return INSTANCE; }
    public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }

    /** Calls the main entrypoints, then the client ones; once a run. */
    public synchronized void load() throws Exception {
        for (String side : this.loaded ? new String[0] : new String[] {"main", "client"}) {
            for (JsonObject mod : MixinAgent.mods()) {
                for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                    Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                    if (entrypoint instanceof ModInitializer main) main.onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        this.loaded = true;
    }
}
