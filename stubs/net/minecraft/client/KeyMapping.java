// Stand-in for the game's KeyMapping: a named key with its pressed state and pending clicks.
// Equality stays identity, as in the game.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private int key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public boolean isDown() {
        return isDown;
    }

    /**
     * Pressing also counts one click.
     */
    public void setDown(boolean down) {
        if (down) {
            clickCount++;
        }
        isDown = down;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
