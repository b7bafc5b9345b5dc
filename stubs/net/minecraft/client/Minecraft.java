// Stand-in for the game's client: its options, chat, player and chat screen, and nothing else.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public LocalPlayer player = new LocalPlayer();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * The game's only void(String) method: opens the chat screen with an unsent draft.
     */
    private void openChatScreen(String draft) {
        System.out.println("[chat screen] " + draft);
    }
}
