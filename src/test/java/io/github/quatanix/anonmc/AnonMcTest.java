/*
 * Drives the mod end to end through the stub server and client: the main entrypoints load once,
 * then each test joins players, sends hellos and ticks, and checks what reaches Steve's payload
 * list. Steve always joins first and says hello, so his list gets every snapshot and
 * snapshotAfterTick reads the newest. The config test writes and deletes config/anonmc.properties
 * under the working directory, the same folder the stub FabricLoader reports.
 */
package io.github.quatanix.anonmc;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.github.quatanix.anonmc.client.AnonymousSkin;
import io.github.quatanix.anonmc.config.AnonConfig;
import io.github.quatanix.anonmc.network.*;
import io.netty.buffer.Unpooled;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.*;

class AnonMcTest {
    private static final Path CONFIG = Path.of("config/anonmc.properties");
    private final List<CustomPacketPayload> steveClient = new ArrayList<>();
    private final MinecraftServer server = new MinecraftServer();

    @BeforeAll
    static void load() throws Exception {
        FabricLoader.getInstance().load();
    }

    private static ServerPlayer player(String name, List<CustomPacketPayload> client) {
        // Each payload sent to the player is appended to the given list.
        return new ServerPlayer(new GameProfile(UUID.randomUUID(), name), client::add);
    }

    /** Starts the server: Steve, whose client says hello, then the others. */
    private void start(ServerPlayer... others) {
        ServerPlayer steve = player("Steve", this.steveClient);
        this.server.start();
        this.server.join(steve);
        // The hello reaches the registered receiver directly, without passing through its codec.
        ServerPlayNetworking.receive(steve, new HelloPayload("1.0.0"));
        Arrays.stream(others).forEach(this.server::join);
    }

    private String snapshotAfterTick() {
        this.server.tick();
        // Throws if Steve has received nothing yet; the values come out in the snapshot's map
        // order.
        return ((AliasSnapshotPayload) this.steveClient.get(this.steveClient.size() - 1)).aliases().values().toString();
    }

    /** Draws "/msg Alex Alex" scrolled to the second Alex, backspaces over it, types x into the first, and shows an error naming Alex. */
    private static String chatWithAlex() {
        ClientPacketListener connection = Minecraft.getInstance().connection = new ClientPacketListener();
        connection.addPlayer(new GameProfile(UUID.randomUUID(), "Alex"));
        // Holds only when PlayerInfoMixin is woven in, since the stub getSkin returns null.
        assertSame(AnonymousSkin.SKIN, connection.getOnlinePlayers().iterator().next().getSkin());
        EditBox box = new EditBox();
        CommandSuggestions suggestions = new CommandSuggestions(box);
        box.insertText("/msg Alex Alex");
        // Offset 10 is where the second Alex starts in /msg Alex Alex.
        String drawn = Main.plain(suggestions.formatChat("Alex", 10));
        // With the cursor at 14 this deletes the last x; then x goes in at 7, so with the option
        // off the box ends as /msg Alxex Ale.
        box.deleteCharsToPos(13);
        box.moveCursorTo(7, false);
        box.insertText("x");
        return drawn + ", " + box.getValue() + ", " + Main.plain(CommandSuggestions.getExceptionMessage(new CommandSyntaxException("No Alex")));
    }

    @Test
    void aliasesFollowJoinOrderAndHoldUntilTheServerStops() {
        ServerPlayer alex = player("Alex", new ArrayList<>());
        this.start(alex);
        this.server.leave(alex);
        this.server.join(player("Bob", new ArrayList<>()));
        this.server.join(alex);
        // Steve joins, then Alex; Alex leaves and rejoins after Bob, so the order is Steve, Bob,
        // Alex, and Alex keeps Anonimo1 while Bob gets Anonimo2.
        assertEquals("[Anonimo, Anonimo2, Anonimo1]", this.snapshotAfterTick());
        this.server.stop();
        this.start(player("Bob", new ArrayList<>()));
        // After the stop numbering restarts, so the new Bob gets Anonimo1.
        assertEquals("[Anonimo, Anonimo1]", this.snapshotAfterTick());
    }

    @Test
    void onlyClientsThatSaidHelloGetTheSnapshotAfterTheTick() {
        List<CustomPacketPayload> alexClient = new ArrayList<>();
        this.start(player("Alex", alexClient));
        // Joins and the hello only mark a change; nothing is sent before the tick.
        assertTrue(this.steveClient.isEmpty());
        assertEquals("[Anonimo, Anonimo1]", this.snapshotAfterTick());
        // Alex never said hello, so his client gets no snapshot.
        assertTrue(alexClient.isEmpty());
    }

    @Test
    void helloVersionIsLimitedTo32Characters() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        HelloPayload.CODEC.encode(buf, new HelloPayload("1.0.0"));
        assertEquals(new HelloPayload("1.0.0"), HelloPayload.CODEC.decode(buf));
        // 33 characters fail on encode.
        assertThrows(IllegalArgumentException.class, () -> HelloPayload.CODEC.encode(buf, new HelloPayload("1".repeat(33))));
        // A limit of 33 puts the long string on the buffer so the decode check can be shown to
        // fail on its own.
        buf.writeUtf("1".repeat(33), 33);
        assertThrows(IllegalArgumentException.class, () -> HelloPayload.CODEC.decode(buf));
    }

    @Test
    void configSwitchedOffLeavesTheChatBoxVanillaAndAMissingOneIsWrittenWithAliasesOn() throws Exception {
        Files.writeString(CONFIG, "sanitizeCommandSuggestions=false");
        AnonConfig.load();
        assertEquals("Alex, /msg Alxex Ale, No Alex", chatWithAlex());
        // With the file gone, load writes it again with the default on.
        Files.delete(CONFIG);
        AnonConfig.load();
        assertEquals("sanitizeCommandSuggestions=true\n", Files.readString(CONFIG));
        assertEquals("Anonimo, /msg x , No Anonimo", chatWithAlex());
    }
}
