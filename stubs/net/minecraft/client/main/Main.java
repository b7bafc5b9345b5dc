// Stand-in for the game's start: loads a mod as the mod loader does, then plays the game's part
// from standard input. A line starting with '/' is typed into chat; "press CODE" presses and
// releases that key; after each line the client ticks once.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    public static void main(String[] args) throws Exception {
        // args[0] names the mod class here, unlike the game's Main, which reads launch options.
        run(Class.forName(args[0]), new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void run(Class<?> modClass, BufferedReader input) throws Exception {
        Minecraft minecraft = new Minecraft();
        MinecraftForge.EVENT_BUS = new EventBus();
        FMLJavaModLoadingContext.load(modClass).getModEventBus().post(new FMLClientSetupEvent());
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), new CommandSourceStack());
                } catch (CommandSyntaxException e) {
                    minecraft.gui.getChat().addMessage(Component.literal(e.getMessage()));
                } catch (RuntimeException e) {
                    minecraft.gui.getChat().addMessage(Component.literal("An unexpected error occurred trying to execute that command: " + e));
                }
            } else if (line.startsWith("press ")) {
                int key = Integer.parseInt(line.substring(6).trim());
                for (boolean down : new boolean[]{true, false}) {
                    Arrays.stream(minecraft.options.keyMappings).filter(keyMapping -> keyMapping.getKey() == key).forEach(keyMapping -> keyMapping.setDown(down));
                    MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
                }
            }
            // Both tick phases are posted after every line, including an empty or unrecognised
            // one.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }
}
