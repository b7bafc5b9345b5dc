// Stand-in for the game's chat Component: plain text.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    static Component literal(String text) {
        return () -> text;
    }
}
