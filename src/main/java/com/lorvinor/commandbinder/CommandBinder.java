/*
 * Keeps a list of key bindings, each tied to a line of text that is sent as a chat message or
 * command when its key is pressed, and stores the list as a name-to-text JSON file. Setup reads
 * the file, creates one KeyMapping per entry, and appends each one to the game options' key array,
 * with the on/off toggle key added first. Add and delete keep the list, the map, that array and
 * the file in step. Key presses only queue sends in postTick, and onPostTick runs them later, so
 * sending happens outside the input handler.
 */
package com.lorvinor.commandbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvinor.commandbinder.command.CommandBinderCommand;
import com.lorvinor.commandbinder.sup.VoidLambda;
import com.lorvinor.commandbinder.utils.Accessors;
import com.lorvinor.commandbinder.utils.Methods;
import com.lorvinor.commandbinder.utils.MinecraftGetters;
import com.lorvinor.commandbinder.utils.Utils;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Gui;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

import org.apache.commons.lang3.ArrayUtils;

public class CommandBinder {


    private final String modId;
    public Minecraft mc;
    /**
     * Flipped by keyOnOff; while false, onKey skips every bound key but still reads the toggle.
     */
    public boolean enabled = true;

    /**
     * Snapshot of the options key array taken just before each add or delete, passed with the new
     * array to Utils.setValueToFinal.
     */
    public KeyMapping[] originalKeyMappings;
    public final KeyMapping keyOnOff;
    /**
     * keys fixes the order that indices in list and delete refer to, and keyMapping holds each
     * key's text; each entry in keys is expected to have a map entry.
     */
    public final Map<KeyMapping, String> keyMapping = new HashMap<>();
    public final ArrayList<KeyMapping> keys = new ArrayList<>();

    /**
     * Set by the most recent constructor call.
     */
    public static CommandBinder instance;

    private final static String FILE_PATH = "command_binder.json";
    /**
     * Sends queued by onKey, run in FIFO order by onPostTick.
     */
    public final Queue<VoidLambda> postTick = new LinkedList<>();

    public CommandBinder(String modId) {
        this.modId = modId;
        // A key code of -1 means the binding starts with no key assigned.
        keyOnOff = new KeyMapping(modId + "(On/Off)", -1, MinecraftGetters.getCategoryMisc());
        instance = this;
        mc = Minecraft.getInstance();
    }

    public static CommandBinder getInstance() {
        return instance;
    }

    /**
     * Saved bindings must be loaded first so the loop finds them in keys, and
     * Methods.loadMcOptions is called only after every key is in the options array.
     */
    public void doClientStuff() {
        loadKeyMappings();
        addKey(keyOnOff);
        for (KeyMapping key : keys) {
            addKey(key);
        }
        Methods.loadMcOptions();
    }

    private void loadKeyMappings() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        Map<String, String> jsonMapping;
        try {
            // A missing file leaves the list empty; a read failure is rethrown unchecked.
            if (Files.exists(Path.of(FILE_PATH))) {
                FileReader reader = new FileReader(FILE_PATH);
                // Parsed as a raw Map, and an empty file gives null, which the next check skips.
                // Each JSON key becomes a binding name and each value its text.
                jsonMapping = gson.fromJson(reader, Map.class);
                reader.close();
                if (jsonMapping != null) {
                    jsonMapping.forEach((k, v) -> {
                        KeyMapping km = new KeyMapping(k, -1, MinecraftGetters.getCategoryMisc());
                        keys.add(km);
                        keyMapping.put(km, v);
                    });
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void addKey(KeyMapping key) {
        Options options = MinecraftGetters.getGameOptions();
        originalKeyMappings = MinecraftGetters.getOptionsKeyMappings();
        // Builds a new array one longer than the current one, with key at the end, and passes it
        // with the old array to Utils.setValueToFinal on the Options object.
        Utils.setValueToFinal(options.getClass(), options, KeyMapping[].class, ArrayUtils.add(originalKeyMappings, key), originalKeyMappings, -1);
    }

    /**
     * Runs func at most once per call, only while the key is held and a click is pending. With
     * consumeAll set, leftover clicks are then drained, so a burst of presses fires once.
     */
    private void processKey(KeyMapping key, boolean consumeAll, VoidLambda func) {
        if (key.isDown()) {
            if (key.consumeClick()) {
                func.apply();
            }
            while (consumeAll && key.consumeClick()) {
                //do nothing
            }
        }
    }

    public void onKey() {
        // The message reflects the state before the flip: when enabled is true it prints
        // "disabled" and then sets enabled to false.
        processKey(keyOnOff, true, () -> {
            mc.gui.getChat().addMessage(Component.literal(modId + ": " + (enabled ? "disabled" : "enabled")));
            enabled = !enabled;
        });
        if (enabled) {
            for (KeyMapping key : keys) {
                // cmd is read now, so a queued send keeps its text even if the binding is deleted
                // before the tick ends.
                String cmd = keyMapping.get(key);
                processKey(key, true, () -> {
                    postTick.add(() -> sendMapped(cmd));
                });

            }
        }

    }

    public void onCommandRegister(CommandDispatcher<CommandSourceStack> dispatcher) {
        CommandBinderCommand.register(dispatcher, this);
    }

    private Map<String, String> getJsonMapping() {
        // Produces the same name-to-text shape that loadKeyMappings reads back. The same text added
        // twice gives the same name, and is written once.
        return keyMapping.entrySet().stream().collect(Collectors.toMap(e -> e.getKey().getName(), Map.Entry::getValue, (first, second) -> first));
    }

    /**
     * An out-of-range index does nothing and prints nothing. Deleting shifts every later binding's
     * index down by one.
     */
    public void deleteCommandByIndex(int pos) throws CommandSyntaxException {
        if (pos >= 0 && pos < keys.size()) {
            KeyMapping km = keys.get(pos);
            keys.remove(pos);
            String cmd = keyMapping.remove(km);
            deleteKey(km);
            save();
            printMessage(String.format("deleted %d: %s", pos, cmd));
        }
    }

    /**
     * Returns -1 when no bindings exist.
     */
    public int getMaxIndex() {
        return keys.size() - 1;
    }

    private void deleteKey(KeyMapping km) {
        Options options = MinecraftGetters.getGameOptions();
        originalKeyMappings = MinecraftGetters.getOptionsKeyMappings();
        // If km is not in the array, the array is left unchanged.
        Utils.setValueToFinal(options.getClass(), options, KeyMapping[].class, ArrayUtils.removeAllOccurrences(originalKeyMappings, km), originalKeyMappings, -1);
    }

    public List<String> listCommands() {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            KeyMapping key = keys.get(i);
            String cmd = keyMapping.get(key);
            result.add(String.format("%d: %s", i, cmd));
        }
        return result;
    }

    public void addCommand(String cmd) {
        // For 'hello:world' (11 chars, not over 24) the name is '[modId] hello_world [hash]'.
        // Longer text is cut to 21 chars plus '...'. Colons become underscores. The hash tells
        // apart texts that share a prefix, but equal texts get equal names.
        String keyName = String.format("[%s] %s [%d]", modId, (cmd.length() > 24 ? cmd.substring(0, 21) + "..." : cmd).replaceAll(":", "_"), cmd.hashCode());
        KeyMapping km = new KeyMapping(keyName, -1, MinecraftGetters.getCategoryMisc());
        keys.add(km);
        keyMapping.put(km, cmd);
        addKey(km);
        save();
        // The printed index is the new last position, matching listCommands.
        printMessage(String.format("added %d: %s", keys.size() - 1, cmd));
    }

    private void printMessage(String message) {
        Gui gui = Minecraft.getInstance().gui;
        // These checks let the message be skipped when no GUI or chat exists.
        if (gui != null) {
            if (gui.getChat() != null) {
                gui.getChat().addMessage(Component.literal(message));
            }
        }
    }

    /**
     * Rewrites the whole file from the current map each time; a write failure is rethrown
     * unchecked.
     */
    private void save() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            String json = gson.toJson(getJsonMapping());
            FileWriter fw = new FileWriter(FILE_PATH);
            fw.write(json);
            fw.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }


    public void sendMapped(String mapped) {

        // The '#' check ignores leading whitespace. In that case nothing is sent, and the text
        // after its first character is passed to Accessors.openChatScreen.
        if (mapped.trim().startsWith("#")) {
            Accessors.openChatScreen(mapped.substring(1));
        } else {
            // '/say hi' is sent as the command 'say hi', and other text goes as a chat message.
            // Either way, the full text is added to chat history.
            if (mapped.startsWith("/")) {
                Minecraft.getInstance().player.connection.sendCommand(mapped.substring(1));
            } else {
                Minecraft.getInstance().player.connection.sendChat(mapped);
            }
            Minecraft.getInstance().gui.getChat().addRecentChat(mapped);
        }

    }


    public void printCommands() {
        Minecraft.getInstance().gui.getChat().addMessage(Component.literal(String.join("\n", listCommands())));
    }

    public void deleteCommandByExpression(String expression) throws CommandSyntaxException {
        // Quotes the expression literally except '*', which matches any run of characters. For
        // example, 'tp *' becomes \Qtp \E.*\Q\E. The whole text must match, not just part of it.
        String regExp = "\\Q" + expression.replace("*", "\\E.*\\Q") + "\\E";
        boolean wasDeleted = false;
        for (int i = 0; i < keys.size(); i++) {
            KeyMapping key = keys.get(i);
            String cmd = keyMapping.get(key);
            if (cmd.matches(regExp)) {
                wasDeleted = true;
                deleteCommandByIndex(i);
                // Rechecks the same index, since the deletion shifts the next binding into it.
                i--;
            }
        }
        if (!wasDeleted) {
            // Lists the current bindings so the user can see them before the command fails.
            printCommands();
            throw new CommandSyntaxException(new SimpleCommandExceptionType(Component.literal("")), new LiteralMessage(String.format("no macros matching %s", expression)));
        }
    }

    public void onPostTick() {
        // Drains the queue fully, so lambdas added while draining also run in this call.
        VoidLambda lambda = postTick.poll();
        while (lambda != null) {
            lambda.apply();
            lambda = postTick.poll();
        }
    }
}
