// Stand-in for the host (Minecraft 1.20.1): a tamed animal targets whatever its owner last hurt, if it wants to.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal tamable;
    private LivingEntity victim;
    private int timestamp;

    public OwnerHurtTargetGoal(TamableAnimal tamable) {
        super(tamable);
        this.tamable = tamable;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tamable.m_269323_();
        if (!tamable.m_21824_() || tamable.m_21827_() || owner == null) return false;
        victim = owner.m_21214_();
        return victim != null && owner.m_21215_() != timestamp && tamable.m_7757_(victim, owner);
    }

    @Override
    public void m_8056_() {
        tamable.m_6710_(victim);
        timestamp = tamable.m_269323_().m_21215_();
    }
}
