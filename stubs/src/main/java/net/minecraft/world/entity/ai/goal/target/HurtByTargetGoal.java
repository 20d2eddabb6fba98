// Stand-in for the host (Minecraft 1.20.1): targets whoever last hurt the mob; may call mobs of the same class near it, with the same owner, not allied to the attacker.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;
    private boolean alertSameType;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob);
    }

    public HurtByTargetGoal m_26044_(Class<?>... reinforcementTypes) {
        this.alertSameType = true;
        return this;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        return attacker != null && attacker.m_6084_() && f_26135_.m_21213_() != timestamp;
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = f_26135_.m_21188_();
        f_26135_.m_6710_(attacker);
        timestamp = f_26135_.m_21213_();
        if (alertSameType) {
            for (Mob other : f_26135_.m_9236_().getEntitiesOfClass(f_26135_.getClass())) {
                if (other != f_26135_ && other.m_5448_() == null && other.m_20280_(f_26135_) < 100.0 && !other.m_7307_(attacker)
                        && (!(f_26135_ instanceof TamableAnimal tamable) || tamable.m_269323_() == ((TamableAnimal) other).m_269323_())) other.m_6710_(attacker);
            }
        }
    }
}
