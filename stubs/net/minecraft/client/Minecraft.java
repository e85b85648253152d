// Stand-in for Minecraft's client: the connection the host opens and closes.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.networking.v1.*;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private ClientPacketListener connection;

    public static Minecraft getInstance() { return INSTANCE; }
    public ClientPacketListener getConnection() { return connection; }

    public void connect(ClientPacketListener connection) {
        this.connection = connection;
        ClientPlayConnectionEvents.JOIN.invoke(handler -> handler.onPlayReady(connection, ClientPlayNetworking::send, this));
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoke(handler -> handler.accept(connection, this));
        connection = null;
    }
}
