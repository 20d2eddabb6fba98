// Stand-in for the host (Minecraft 1.20.1 client): a named key binding with its key code, not the real class.
package net.minecraft.client;

public class KeyMapping {
    private final int keyCode;

    public KeyMapping(String name, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public boolean m_90832_(int keysym, int scancode) {
        return keysym == keyCode;
    }
}
