// Stand-in for the mod loader's MinecraftForge: the game's event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    /**
     * Not final here: the launcher gives each game a new bus.
     */
    public static EventBus EVENT_BUS = new EventBus();
}
