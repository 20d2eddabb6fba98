// Stand-in for the host (Minecraft 1.20.1): now and then targets the nearest living entity of a class, within follow range, not an ally, that the selector accepts.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private final int randomInterval;
    private final Predicate<LivingEntity> selector;
    private LivingEntity target;

    /**
     * mustSee and mustReach are ignored here, while the real goal uses them to require sight of
     * the target and a path to it.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0) return false;
        double range = f_26135_.m_21133_(Attributes.f_22277_);
        target = f_26135_.m_9236_().getEntitiesOfClass(targetType).stream()
                .filter(e -> e != f_26135_ && e.m_6084_() && !f_26135_.m_7307_(e) && f_26135_.m_20280_(e) <= range * range && (selector == null || selector.test(e)))
                .min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return target != null;
    }

    @Override
    public void m_8056_() { f_26135_.m_6710_(target); }
}
