// Stand-in for Fabric Loader: its config folder, and starting the mods.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.nio.file.Path;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.MixinAgent;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }
    public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }

    /** Calls the main entrypoints. */
    public void load() throws Exception {
        for (JsonObject mod : MixinAgent.mods()) {
            // Only main entrypoints run here; Fabric Loader also runs client or server ones.
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
    }
}
