package com.lorvinor.commandbinder;

import static org.junit.jupiter.api.Assertions.assertEquals;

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

    @BeforeEach
    void deleteGameFiles() throws IOException {
        Files.deleteIfExists(BINDINGS);
        Files.deleteIfExists(OPTIONS);
    }

    private static List<String> output(Executable action) throws Throwable {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.execute();
        } finally {
            System.setOut(console);
        }
        return out.toString().lines().collect(Collectors.toList());
    }

    private static List<String> play(String... lines) throws Throwable {
        return output(() -> Main.run(CommandBinderLoader.class, new BufferedReader(new StringReader(String.join("\n", lines)))));
    }

    private static void writeGameFiles(String bindings, String options) throws IOException {
        Files.writeString(BINDINGS, bindings);
        Files.writeString(OPTIONS, options);
    }

    private static Map<String, Integer> keys() {
        return Arrays.stream(Minecraft.getInstance().options.keyMappings).collect(Collectors.toMap(KeyMapping::getName, KeyMapping::getKey));
    }

    @Test
    void startLoadsSavedBindingsWithTheKeysSavedInOptions() throws Throwable {
        writeGameFiles("{\"hi\": \"hi\", \"home\": \"/home\"}", "key_" + TOGGLE + ":79\nkey_home:72\n");
        assertEquals(List.of("[to server] command: home"), play("press 72"));
        assertEquals(Map.of(TOGGLE, 79, "hi", -1, "home", 72), keys());
        assertEquals(TOGGLE, Minecraft.getInstance().options.keyMappings[0].getName());
    }

    @Test
    void startWithAnEmptyBindingsFileLoadsNothing() throws Throwable {
        writeGameFiles("", "");
        assertEquals(List.of("[chat] "), play("/cb list"));
        assertEquals(Map.of(TOGGLE, -1), keys());
    }
}
