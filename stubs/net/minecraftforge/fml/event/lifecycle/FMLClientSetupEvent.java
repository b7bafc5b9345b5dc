// Stand-in for the mod loader's FMLClientSetupEvent: posted on the mod bus at client setup.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
