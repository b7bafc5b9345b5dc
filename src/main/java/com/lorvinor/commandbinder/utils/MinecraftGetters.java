package com.lorvinor.commandbinder.utils;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

import org.jetbrains.annotations.NotNull;

/**
 * Methods with zero parameters from main minecraft.
 * {@link Accessors}
 */
public class MinecraftGetters {

    /**
     * @return the Minecraft instance.
     */
    public static Minecraft getMc() {
        // The single client instance; every getter here reads through it.
        return Minecraft.getInstance();
    }

    /**
     * @return the game options.
     */
    @NotNull
    public static Options getGameOptions() {
        return getMc().options;
    }

    /**
     * @return Can have empty. Empty array {} if amount of keyMappings is zero.
     */
    public static KeyMapping[] getOptionsKeyMappings() {
        // Returns the options' own array, so writes to its elements reach the options.
        return getGameOptions().keyMappings;
    }

    public static String getCategoryMisc() {
        // Translation key of the misc key-binding category.
        return "key.categories.misc";
    }
}
