// Stand-in for the game's options: the key mappings and the keys saved for them in options.txt.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Options {
    public final KeyMapping[] keyMappings = new KeyMapping[0];

    /**
     * Reads options.txt in the working directory: a line key_NAME:CODE sets that mapping's key.
     */
    public void load() {
        Path file = Path.of("options.txt");
        if (!Files.exists(file)) {
            return;
        }
        try {
            for (String line : Files.readAllLines(file)) {
                int colon = line.indexOf(':');
                if (line.startsWith("key_") && colon > 0) {
                    for (KeyMapping keyMapping : keyMappings) {
                        if (keyMapping.getName().equals(line.substring(4, colon))) {
                            keyMapping.setKey(Integer.parseInt(line.substring(colon + 1).trim()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
