// Stand-in for the mod loader: loads a declared @Mod class and holds its mod bus.
package net.minecraftforge.fml.javafmlmod;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final EventBus modEventBus = new EventBus();

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public EventBus getModEventBus() {
        return modEventBus;
    }

    /**
     * Constructs the mod, as the mod loader does, only when a META-INF/mods.toml on the classpath
     * declares its @Mod id.
     */
    public static FMLJavaModLoadingContext load(Class<?> modClass) throws ReflectiveOperationException, IOException {
        String declaration = "modId=\"" + modClass.getAnnotation(Mod.class).value() + "\"";
        boolean declared = false;
        for (URL url : Collections.list(modClass.getClassLoader().getResources("META-INF/mods.toml"))) {
            try (InputStream in = url.openStream()) {
                declared |= new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().anyMatch(line -> line.replace(" ", "").equals(declaration));
            }
        }
        if (!declared) {
            throw new IllegalStateException("No META-INF/mods.toml declares " + declaration);
        }
        current = new FMLJavaModLoadingContext();
        modClass.getConstructor().newInstance();
        return current;
    }
}
