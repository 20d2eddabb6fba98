// Stand-in for the host (Minecraft 1.20.1): a tamed animal targets whoever last hurt its owner, if it wants to.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tamable;
    private LivingEntity attacker;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tamable) {
        super(tamable);
        this.tamable = tamable;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tamable.m_269323_();
        if (!tamable.m_21824_() || tamable.m_21827_() || owner == null) return false;
        attacker = owner.m_21188_();
        return attacker != null && owner.m_21213_() != timestamp && tamable.m_7757_(attacker, owner);
    }

    @Override
    public void m_8056_() {
        tamable.m_6710_(attacker);
        timestamp = tamable.m_269323_().m_21213_();
    }
}
