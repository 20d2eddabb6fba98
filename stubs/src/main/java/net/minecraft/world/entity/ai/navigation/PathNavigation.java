// Stand-in for the host (Minecraft 1.20.1): keeps a mob's last move order (no pathfinding), not the real class.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_5624_(Entity entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speed = speed;
        return true;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        targetEntity = null;
        targetPos = null;
    }

    /** Done when there is no order left, or the mob stands at the place it was sent to. */
    public boolean m_26571_() {
        if (targetEntity != null) return false;
        return targetPos == null || mob.m_20275_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_) < 1.0;
    }

    public Entity targetEntity() { return targetEntity; }

    public double speed() { return speed; }
}
