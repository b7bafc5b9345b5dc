// Stand-in for the game's chat: prints each message line on standard output and keeps the lines
// the player sent, which the up arrow recalls.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final List<String> recentChat = new ArrayList<>();

    public void addMessage(Component message) {
        for (String line : message.getString().split("\n", -1)) {
            System.out.println("[chat] " + line);
        }
    }

    public void addRecentChat(String message) {
        recentChat.add(message);
    }

    public List<String> getRecentChat() {
        return recentChat;
    }
}
