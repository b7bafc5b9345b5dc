/*
 * Forge entry point. On client setup it creates the CommandBinder and loads the saved bindings. It
 * then forwards key input, end-of-tick and client command registration events to that object. Key
 * events only queue sends, and the tick handler runs them. Every handler relies on init having set
 * commandBinder.
 */
package com.lorvinor.commandbinder;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(CommandBinderLoader.MODID)
public class CommandBinderLoader {
    public static final String MODID = "commandbinder_by_modder";
    private CommandBinder commandBinder;
    public CommandBinderLoader() {
        // init listens on the mod bus for setup, while this object's annotated handlers get game
        // events from the Forge bus.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void init(FMLClientSetupEvent event) {
        commandBinder = new CommandBinder("Command Binder");
        commandBinder.doClientStuff();
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onEvent(InputEvent.Key event) {
        commandBinder.onKey();
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire at both START and END, so filtering on END drains the queue once
        // per tick.
        if (event.phase == TickEvent.Phase.END) {
            commandBinder.onPostTick();
        }
    }

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void onCommandRegister(RegisterClientCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        commandBinder.onCommandRegister(dispatcher);
    }
}
