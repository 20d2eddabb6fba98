// Stand-in for the host (Minecraft 1.20.1): now and then walks a mob to a random nearby place.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private double x, y, z;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188503_(120) != 0) return false;
        // Any spot ten blocks around, same height, water or not; the real goal seeks land
        // positions.
        x = mob.m_20185_() + mob.m_217043_().m_188503_(21) - 10;
        y = mob.m_20186_();
        z = mob.m_20189_() + mob.m_217043_().m_188503_(21) - 10;
        return true;
    }

    @Override
    public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    @Override
    public void m_8056_() { mob.m_21573_().m_26519_(x, y, z, speed); }

    @Override
    public void m_8041_() { mob.m_21573_().m_26573_(); }
}
