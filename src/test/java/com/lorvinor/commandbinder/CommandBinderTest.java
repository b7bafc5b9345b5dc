/*
 * Drives the mod end to end through the stub launcher: each test starts with neither game file
 * present, optionally writes bindings and options, plays lines of input through Main.run, and
 * checks what the game printed. Printed output is caught by swapping System.out, so each chat
 * line, server send and chat-screen draft from the stubs becomes one list element. After play
 * returns, Minecraft.getInstance() still gives the client built by that game, which the checks on
 * key mappings and recent chat read.
 */
package com.lorvinor.commandbinder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Plays the game through its launcher, in the working directory that the build gives the tests.
 */
class CommandBinderTest {
    private static final Path BINDINGS = Path.of("command_binder.json");
    private static final Path OPTIONS = Path.of("options.txt");
    private static final String TOGGLE = "Command Binder(On/Off)";

    /**
     * Runs before every test so bindings or key codes saved by an earlier test never load into the
     * next game; deleteIfExists makes a missing file no error.
     */
    @BeforeEach
    void deleteGameFiles() throws IOException {
        Files.deleteIfExists(BINDINGS);
        Files.deleteIfExists(OPTIONS);
    }

    private static List<String> output(Executable action) throws Throwable {
        // The real console is restored in finally even when the action throws, so a failing game
        // cannot keep later output; autoflush pushes each println into the buffer at once.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.execute();
        } finally {
            System.setOut(console);
        }
        // String.lines drops the trailing empty line, so "a\nb\n" gives [a, b] and no output gives
        // an empty list.
        return out.toString().lines().collect(Collectors.toList());
    }

    private static List<String> play(String... lines) throws Throwable {
        // The lines are joined with \n into one reader, which Main.run reads in order, ticking
        // once after each.
        return output(() -> Main.run(CommandBinderLoader.class, new BufferedReader(new StringReader(String.join("\n", lines)))));
    }

    private static void writeGameFiles(String bindings, String options) throws IOException {
        Files.writeString(BINDINGS, bindings);
        Files.writeString(OPTIONS, options);
    }

    private static Map<String, Integer> keys() {
        // Collectors.toMap throws on a duplicate name, so two mappings sharing a name fail the
        // test instead of being merged.
        return Arrays.stream(Minecraft.getInstance().options.keyMappings).collect(Collectors.toMap(KeyMapping::getName, KeyMapping::getKey));
    }

    private static Map<?, ?> saved() throws IOException {
        // Parsed into a plain Map: keys are key-mapping names, values are the bound text.
        return new Gson().fromJson(Files.readString(BINDINGS), Map.class);
    }

    @Test
    void startLoadsSavedBindingsWithTheKeysSavedInOptions() throws Throwable {
        // The on/off key is bound to 79 and home to 72, while hi gets no line and so stays at -1.
        writeGameFiles("{\"hi\": \"hi\", \"home\": \"/home\"}", "key_" + TOGGLE + ":79\nkey_home:72\n");
        // Pressing 72 runs the "/home" binding, which reaches the server as a command without its
        // slash.
        assertEquals(List.of("[to server] command: home"), play("press 72"));
        assertEquals(Map.of(TOGGLE, 79, "hi", -1, "home", 72), keys());
        // The on/off mapping must come first, ahead of the loaded bindings.
        assertEquals(TOGGLE, Minecraft.getInstance().options.keyMappings[0].getName());
    }

    @Test
    void startWithAnEmptyBindingsFileLoadsNothing() throws Throwable {
        writeGameFiles("", "");
        // With no bindings, list prints a single empty chat line.
        assertEquals(List.of("[chat] "), play("/cb list"));
        assertEquals(Map.of(TOGGLE, -1), keys());
    }

    @Test
    void addSavesAnUnboundKeyNamedByTheTextCutTo24WithColonsReplaced() throws Throwable {
        String text = "say: a line longer than 24";
        assertEquals(List.of("[chat] added 0: " + text, "[chat] added 1: a:b"), play("/cb add " + text, "/cb add a:b"));
        // Example: the 26-character text keeps its first 21 characters, "say: a line longer th",
        // plus "..." for 24 in all, with ':' turned into '_'; the bracketed number is
        // String.hashCode of the full text.
        String name = "[Command Binder] say_ a line longer th... [" + text.hashCode() + "]";
        String shortName = "[Command Binder] a_b [" + "a:b".hashCode() + "]";
        assertEquals(Map.of(TOGGLE, -1, name, -1, shortName, -1), keys());
        assertEquals(Map.of(name, text, shortName, "a:b"), saved());
    }

    @Test
    void addingTheSameTextTwiceSavesItOnce() throws Throwable {
        assertEquals(List.of("[chat] added 0: a", "[chat] added 1: a"), play("/cb add a", "/cb add a"));
        // 97 is "a".hashCode(); the second add still reports an index, but the file holds one
        // entry under the one name.
        assertEquals(Map.of("[Command Binder] a [97]", "a"), saved());
    }

    @Test
    void listShowsEachBindingWithItsIndex() throws Throwable {
        // subList(2, 4) skips the two "added" lines printed by the adds.
        assertEquals(List.of("[chat] 0: a", "[chat] 1: /b"), play("/cb add a", "/cb add /b", "/cb list").subList(2, 4));
    }

    @Test
    void delByIndexRemovesTheBindingAndIgnoresAnIndexPastTheEnd() throws Throwable {
        // After del 0 only one binding is left, so del 1 is past the end and prints nothing.
        assertEquals(List.of("[chat] added 0: a", "[chat] added 1: b", "[chat] deleted 0: a"), play("/cb add a", "/cb add b", "/cb del 0", "/cb del 1"));
        assertEquals(Map.of(TOGGLE, -1, "[Command Binder] b [98]", -1), keys());
        assertEquals(Map.of("[Command Binder] b [98]", "b"), saved());
    }

    @Test
    void delByExpressionRemovesEveryWholeMatch() throws Throwable {
        // Both matches print index 0 because each deletion shifts the next one down; "/tp 3" stays
        // because the expression must match the whole text.
        assertEquals(List.of("[chat] deleted 0: tp 1", "[chat] deleted 0: tp 2"), play("/cb add tp 1", "/cb add tp 2", "/cb add /tp 3", "/cb del tp*").subList(3, 5));
        assertEquals(List.of("/tp 3"), List.copyOf(saved().values()));
    }

    @Test
    void delByExpressionWithoutAMatchPrintsTheListAndFails() throws Throwable {
        // A pattern matching nothing prints the list first, then the failure, and the file keeps
        // its binding.
        assertEquals(List.of("[chat] added 0: a", "[chat] 0: a", "[chat] no macros matching b*"), play("/cb add a", "/cb del b*"));
        assertEquals(List.of("a"), List.copyOf(saved().values()));
    }

    @Test
    void onOffKeySilencesTheBindingKeysUntilPressedAgain() throws Throwable {
        writeGameFiles("{\"e\": \"hello\"}", "key_" + TOGGLE + ":79\nkey_e:69\n");
        // The first press of 79 disables, so the next press of 69 prints nothing; after 79 enables
        // again, 69 sends hello as chat.
        assertEquals(List.of("[chat] Command Binder: disabled", "[chat] Command Binder: enabled", "[to server] chat: hello"), play("press 79", "press 69", "press 79", "press 69"));
    }

    @Test
    void bindingKeysSendAtTheEndOfTheTickAndRememberTheLine() throws Throwable {
        writeGameFiles("{\"c\": \"/tp 0 64 0\", \"d\": \"#draft\", \"e\": \"hello\"}", "key_c:67\nkey_d:68\nkey_e:69\n");
        // The "#" binding opens the chat screen with its draft and is not sent; only the sent
        // lines, slash kept, go into recent chat.
        assertEquals(List.of("[to server] command: tp 0 64 0", "[chat screen] draft", "[to server] chat: hello"), play("press 67", "press 68", "press 69"));
        assertEquals(List.of("/tp 0 64 0", "hello"), Minecraft.getInstance().gui.getChat().getRecentChat());
        // Presses the first binding by hand, outside Main.run, to show the send waits for the
        // tick: the START phase prints nothing, the END phase sends.
        CommandBinder.getInstance().keys.get(0).setDown(true);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
        assertEquals(List.of(), output(() -> MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START))));
        assertEquals(List.of("[to server] command: tp 0 64 0"), output(() -> MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END))));
    }
}
