// Stand-in for the host (Minecraft 1.20.1): line of sight; the stand-in has no blocks, so an alive entity in the same level within 128 blocks is seen.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) { this.mob = mob; }

    public boolean m_148306_(Entity entity) {
        return entity.m_6084_() && entity.m_9236_() == mob.m_9236_() && mob.m_20280_(entity) < 128.0 * 128.0;
    }
}
