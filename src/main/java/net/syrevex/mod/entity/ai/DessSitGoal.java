/*
 * Keeps a Dess still while it is ordered to sit. It starts only when tamed, not in water and
 * ordered to sit. Navigation is stopped on start and on every tick, and the sitting pose is set on
 * start and cleared on stop.
 */
package net.syrevex.mod.entity.ai;

import java.util.EnumSet;

import net.syrevex.mod.entity.DessEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class DessSitGoal extends Goal {
    private final DessEntity dess;

    public DessSitGoal(DessEntity dess) {
        this.dess = dess;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (!this.dess.m_21824_()) return false;

        if (this.dess.m_20072_()) return false;

        return this.dess.m_21827_();
    }

    @Override
    public void m_8056_() {
        this.dess.m_21573_().m_26573_();
        this.dess.m_21837_(true);
    }

    @Override
    public void m_8037_() {
        this.dess.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        this.dess.m_21837_(false);
    }
}
