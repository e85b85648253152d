// Stand-in for Minecraft's client main: a session of the named players, chat lines from standard input.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.FormattedCharSequence;

public class Main {
    /**
     * Each argument is a player name here; Minecraft's Main parses launch options instead.
     */
    public static void main(String[] names) throws Exception {
        FabricLoader.getInstance().load();
        MinecraftServer server = new MinecraftServer();
        server.start();
        ClientPacketListener connection = new ClientPacketListener();
        for (String name : names) {
            ServerPlayer player = new ServerPlayer(new GameProfile(UUID.randomUUID(), name), null);
            server.join(player);
            connection.addPlayer(player.getGameProfile());
        }
        Minecraft.getInstance().connection = connection;
        server.tick();
        for (PlayerInfo player : connection.getOnlinePlayers()) {
            String name = player.getProfile().name();
            System.out.println(name + ": alias " + paste(name) + ", skin " + player.getSkin().body().texturePath());
        }
        for (Scanner input = new Scanner(System.in); input.hasNextLine(); ) System.out.println(paste(input.nextLine()));
        Minecraft.getInstance().connection = null;
        server.stop();
    }

    /** Each paste gets an empty box, as a sent line leaves it. */
    private static String paste(String text) {
        EditBox box = new EditBox();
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
