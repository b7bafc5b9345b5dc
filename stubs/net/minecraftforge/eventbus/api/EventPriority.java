// Stand-in for the mod loader's EventPriority.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    NORMAL
}
