/*
 * Reloads the Minecraft client's game options by calling load on the shared Options instance.
 */
package com.lorvinor.commandbinder.utils;

public class Methods {

    public static void loadMcOptions() {
        MinecraftGetters.getGameOptions().load();
    }
}
