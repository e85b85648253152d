/*
 * Links the client connection to the shared alias book: observePlayers passes each listed player's
 * id and name to the book, and replaceKnown hands text and the book's current replacement map to
 * NameReplacer.
 */
package io.github.quatanix.anonmc.client;

import io.github.quatanix.anonmc.privacy.NameReplacer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;

public final class TextSanitizer {
    private TextSanitizer() {
    }

    /**
     * Players get aliases in the order the connection lists them.
     */
    public static void observePlayers() {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        // Without a connection there is no player list to read, so the book is left as it is.
        if (connection == null) {
            return;
        }
        for (PlayerInfo player : connection.getOnlinePlayers()) {
            AliasRegistry.BOOK.observe(player.getProfile().id(), player.getProfile().name());
        }
    }

    public static String replaceKnown(String text) {
        return NameReplacer.replace(text, AliasRegistry.replacements());
    }
}
