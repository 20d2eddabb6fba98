// Stand-in for the host (Minecraft 1.20.1): a tamed animal targets whatever its owner last hurt, if it wants to.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtTargetGoal extends OwnerHurtByTargetGoal {
    public OwnerHurtTargetGoal(TamableAnimal tamable) {
        super(tamable);
    }

    @Override
    protected LivingEntity other(LivingEntity owner) { return owner.m_21214_(); }

    @Override
    protected int timestamp(LivingEntity owner) { return owner.m_21215_(); }
}
