// Stand-in for the host (Minecraft 1.20.1): a tamed animal targets whoever last hurt its owner, if it wants to.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tamable;
    private LivingEntity other;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tamable) {
        super(tamable);
        this.tamable = tamable;
    }

    /** The entity the owner fought, and when. */
    protected LivingEntity other(LivingEntity owner) { return owner.m_21188_(); }

    protected int timestamp(LivingEntity owner) { return owner.m_21213_(); }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = tamable.m_269323_();
        if (!tamable.m_21824_() || tamable.m_21827_() || owner == null) return false;
        other = other(owner);
        return other != null && timestamp(owner) != timestamp && tamable.m_7757_(other, owner);
    }

    @Override
    public void m_8056_() {
        tamable.m_6710_(other);
        timestamp = timestamp(tamable.m_269323_());
    }
}
