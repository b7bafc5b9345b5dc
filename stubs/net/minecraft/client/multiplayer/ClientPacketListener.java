// Stand-in for the game's connection to the server: prints what would be sent.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public void sendCommand(String command) {
        System.out.println("[to server] command: " + command);
    }

    public void sendChat(String message) {
        System.out.println("[to server] chat: " + message);
    }
}
