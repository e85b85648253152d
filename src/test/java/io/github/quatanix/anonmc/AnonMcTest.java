package io.github.quatanix.anonmc;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.github.quatanix.anonmc.client.AnonymousSkin;
import io.github.quatanix.anonmc.config.AnonConfig;
import io.github.quatanix.anonmc.network.*;
import io.github.quatanix.anonmc.privacy.*;
import io.netty.buffer.Unpooled;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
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
    private final List<CustomPacketPayload> sent = new ArrayList<>();
    private final List<CustomPacketPayload> steveClient = new ArrayList<>();
    private final MinecraftServer server = new MinecraftServer();

    @BeforeAll
    static void load() throws Exception {
        FabricLoader.getInstance().load();
    }

    /** The client joins a server without the mod that lists Steve, then Alex. */
    @BeforeEach
    void connect() {
        ClientPacketListener connection = new ClientPacketListener(this.sent::add);
        connection.addPlayer(profile("Steve"));
        connection.addPlayer(profile("Alex"));
        Minecraft.getInstance().connect(connection);
    }

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
    }

    private static EditBox chatBox(String text, int cursor) {
        EditBox box = new EditBox();
        new CommandSuggestions(box);
        box.insertText(text);
        box.moveCursorTo(cursor, false);
        return box;
    }

    private static String drawn(String text, int scroll) {
        return Main.plain(new CommandSuggestions(chatBox(text, 0)).formatChat(text.substring(scroll), scroll));
    }

    private static String error(String message) {
        return Main.plain(CommandSuggestions.getExceptionMessage(new CommandSyntaxException(message)));
    }

    /** Starts the server with Steve, whose client says hello, then the others. */
    private void start(ServerPlayer... others) {
        ServerPlayer steve = new ServerPlayer(profile("Steve"), this.steveClient::add);
        this.server.start();
        this.server.join(steve);
        ServerPlayNetworking.receive(steve, new HelloPayload("1.0.0"));
        Arrays.stream(others).forEach(this.server::join);
    }

    private String snapshotAfterTick() {
        this.server.tick();
        return ((AliasSnapshotPayload) this.steveClient.get(this.steveClient.size() - 1)).aliases().values().toString();
    }

    @Test
    void serverAliasesFollowJoinOrderAndHoldUntilTheServerStops() {
        ServerPlayer alex = new ServerPlayer(profile("Alex"), null);
        this.start(alex);
        this.server.leave(alex);
        this.server.join(new ServerPlayer(profile("Bob"), null));
        this.server.join(alex);
        assertEquals("[Anonimo, Anonimo2, Anonimo1]", this.snapshotAfterTick());
        this.server.stop();
        this.start(new ServerPlayer(profile("Bob"), null));
        assertEquals("[Anonimo, Anonimo1]", this.snapshotAfterTick());
    }

    @Test
    void onlyClientsThatSaidHelloGetTheSnapshotAfterTheTick() {
        List<CustomPacketPayload> alexClient = new ArrayList<>();
        this.start(new ServerPlayer(profile("Alex"), alexClient::add));
        assertTrue(this.steveClient.isEmpty());
        assertEquals("[Anonimo, Anonimo1]", this.snapshotAfterTick());
        assertTrue(alexClient.isEmpty());
    }

    @Test
    void helloVersionIsLimitedTo32Characters() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        HelloPayload.CODEC.encode(buf, new HelloPayload("1.0.0"));
        assertEquals(new HelloPayload("1.0.0"), HelloPayload.CODEC.decode(buf));
        assertThrows(IllegalArgumentException.class, () -> HelloPayload.CODEC.encode(buf, new HelloPayload("1".repeat(33))));
        buf.writeUtf("1".repeat(33), 33);
        assertThrows(IllegalArgumentException.class, () -> HelloPayload.CODEC.decode(buf));
    }

    @Test
    void chatBoxDrawsAliases() {
        assertEquals("/msg Anonimo1 hi", drawn("/msg Alex hi", 0));
        assertEquals("g Anonimo1 hi", drawn("/msg Alex hi", 3));
        assertEquals("/msg Bob hi", drawn("/msg Bob hi", 0));
    }

    @Test
    void commandErrorsShowAliases() {
        drawn("", 0);
        assertEquals("No player Anonimo1", error("No player Alex"));
    }

    @Test
    void editsReplaceOrDeleteWholeNames() {
        EditBox box = chatBox("/msg Alex hi", 7);
        box.insertText("x");
        assertEquals("/msg x hi", box.getValue());
        box = chatBox("/msg Alex hi", 9);
        box.deleteCharsToPos(8);
        assertEquals("/msg  hi", box.getValue());
        box = chatBox("/msg Alex hi", 9);
        box.insertText("!");
        assertEquals("/msg Alex! hi", box.getValue());
    }

    @Test
    void everyPlayerHasTheAnonymousSkin() {
        Minecraft.getInstance().getConnection().getOnlinePlayers().forEach(player -> assertSame(AnonymousSkin.SKIN, player.getSkin()));
    }

    @Test
    void clientGivesAliasesUntilTheServersSnapshot() {
        assertEquals(List.of(new HelloPayload("1.0.0")), this.sent);
        assertEquals("Anonimo Anonimo1", drawn("Steve Alex", 0));
        ServerPlayNetworking.send(new ServerPlayer(profile("Steve"), ClientPlayNetworking::receive), new AliasSnapshotPayload(Map.of(profile("Alex").id(), "Anonimo")));
        assertEquals("Anonimo1 Anonimo", drawn("Steve Alex", 0));
    }

    @Test
    void missingConfigIsWrittenWithAliasesOn() throws Exception {
        Files.delete(CONFIG);
        new AnonMc().onInitialize();
        assertEquals("sanitizeCommandSuggestions=true\n", Files.readString(CONFIG));
        assertEquals("Anonimo1", drawn("Alex", 0));
    }

    @Test
    void configSwitchedOffLeavesTheChatBoxVanilla() throws Exception {
        Files.writeString(CONFIG, "sanitizeCommandSuggestions=false");
        new AnonMc().onInitialize();
        EditBox box = chatBox("/msg Alex", 7);
        box.insertText("x");
        assertEquals("/msg Alxex", box.getValue());
        assertEquals("/msg Alex", drawn("/msg Alex", 0));
        assertEquals("No player Alex", error("No player Alex"));
        Files.delete(CONFIG);
        AnonConfig.load();
    }

    @Test
    void nameReplacerMatchesWholeNamesInAnyCaseLongestFirst() {
        Map<String, String> names = Map.of("Bob", "A", "Bob.x", "B");
        assertEquals("A Bobby _Bob B", NameReplacer.replace("bob Bobby _Bob Bob.x", names));
        assertEquals("", NameReplacer.replaceSlice("hi Bob", 4, 2, names));
        assertEquals("hi A", NameReplacer.replaceSlice("hi Bob!", 0, 4, names));
    }

    @Test
    void protectedEditWidensUntilEveryNameIsWholeOrUntouched() {
        Map<String, String> names = Map.of("Bob", "A", "Ann", "B");
        assertEquals(new ProtectedEdit.Range(0, 7), ProtectedEdit.expand("Bob Ann", 2, 5, "", names));
        assertEquals(new ProtectedEdit.Range(3, 3), ProtectedEdit.expand("Bob Ann", 3, 3, " x", names));
    }
}
