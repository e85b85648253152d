// Stand-in for Minecraft's client main: a singleplayer session of the named players, the first the local
// one; then each line of standard input is pasted into the chat box, and what the box draws printed.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.FormattedCharSequence;

public class Main {
    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().load();
        MinecraftServer server = new MinecraftServer();
        server.start();
        List<ServerPlayer> players = new ArrayList<>();
        ClientPacketListener connection = new ClientPacketListener(payload -> ServerPlayNetworking.receive(players.get(0), payload));
        for (String name : args) {
            ServerPlayer player = new ServerPlayer(new GameProfile(UUID.randomUUID(), name), players.isEmpty() ? ClientPlayNetworking::receive : null);
            players.add(player);
            server.join(player);
            connection.addPlayer(player.getGameProfile());
        }
        Minecraft.getInstance().connect(connection);
        server.tick();
        for (PlayerInfo player : connection.getOnlinePlayers()) {
            String name = player.getProfile().name();
            System.out.println(name + ": alias " + paste(new EditBox(), name) + ", skin " + player.getSkin().body().texturePath());
        }
        EditBox chat = new EditBox();
        for (Scanner input = new Scanner(System.in); input.hasNextLine(); ) {
            System.out.println(paste(chat, input.nextLine()));
            // The host runs no commands, so the box shows each one as unknown.
            if (chat.getValue().startsWith("/")) {
                System.out.println(plain(CommandSuggestions.getExceptionMessage(new CommandSyntaxException("Unknown command: " + chat.getValue()))));
            }
        }
        Minecraft.getInstance().disconnect();
        server.stop();
    }

    private static String paste(EditBox box, String text) {
        CommandSuggestions suggestions = new CommandSuggestions(box);
        box.insertText(text);
        return plain(suggestions.formatChat(box.getValue(), 0));
    }

    public static String plain(FormattedCharSequence text) {
        StringBuilder result = new StringBuilder();
        text.accept((index, style, codepoint) -> result.appendCodePoint(codepoint) != null);
        return result.toString();
    }
}
