package com.lorvinor.commandbinder.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;

/**
 * @see MinecraftGetters
 */
public class Accessors {

    /**
     * Opens the chat screen with the given initial text by calling the first declared
     * void(String) method of Minecraft through reflection.
     */
    public static void openChatScreen(String init) {
        try {
            Minecraft mc = Minecraft.getInstance();
            // Index 0 picks the first match; only void methods taking one String qualify.
            Method method = Utils.getMethodReflection(mc, 0, void.class, String.class);
            method.invoke(mc, init);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
