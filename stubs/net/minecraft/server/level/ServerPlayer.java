// Stand-in for Minecraft's ServerPlayer; client is null for a player with none.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.function.Consumer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ServerPlayer {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public final Consumer<CustomPacketPayload> client;
    private final GameProfile profile;

    public ServerPlayer(GameProfile profile, Consumer<CustomPacketPayload> client) {
        this.profile = profile;
        this.client = client;
    }

    public java.util.UUID getUUID() { return profile.id(); }
    public GameProfile getGameProfile() { return profile; }
}
