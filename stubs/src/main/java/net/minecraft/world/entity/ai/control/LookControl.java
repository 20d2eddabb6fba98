// Stand-in for the host (Minecraft 1.20.1): keeps where a mob was told to look, not the real class.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) { this.mob = mob; }

    public void m_24960_(Entity entity, float yMax, float xMax) { m_24946_(entity.m_20185_(), entity.m_20227_(0.85), entity.m_20189_()); }

    public void m_24946_(double x, double y, double z) { this.wanted = new Vec3(x, y, z); }

    public Vec3 wanted() { return wanted; }
}
