// Stand-in for the host (Minecraft 1.20.1): keeps a mob's last strafe order, not the real class.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    private final Mob mob;
    private float strafeForwards, strafeRight;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void m_24988_(float forwards, float right) {
        this.strafeForwards = forwards;
        this.strafeRight = right;
    }

    public float strafeForwards() { return strafeForwards; }

    public float strafeRight() { return strafeRight; }
}
