// Stand-in for the mod loader's Dist: the physical side.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT
}
