// Stand-in for the host (Minecraft 1.20.1 client): what the player's crosshair is on, not the real class.
package net.minecraft.world.phys;

public abstract class HitResult {
    public abstract Type m_6662_();

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
