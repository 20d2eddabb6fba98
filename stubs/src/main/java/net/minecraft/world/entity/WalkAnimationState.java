// Stand-in for the host (Minecraft 1.20.1): how fast an entity's limbs move, not the real class.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;

    public void m_267771_(float speed) { this.speed = speed; }

    public boolean m_267780_() { return speed > 1.0E-5F; }
}
