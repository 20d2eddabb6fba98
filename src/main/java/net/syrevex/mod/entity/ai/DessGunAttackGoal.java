/*
 * An AI goal for a Dess holding a gun: it chases the target, strafes around it once in range and
 * seen, and fires at the gun's own interval. It keeps running while the target is alive and a gun
 * is held, or while navigation is unfinished and a gun is held. Start and stop toggle the mob's
 * aggressive flag, and stop resets the sight and fire counters. Shots and fire rate both come from
 * GunHelper using the equipped stack.
 */
package net.syrevex.mod.entity.ai;

import java.util.EnumSet;

import net.syrevex.mod.entity.DessEntity;
import net.syrevex.mod.util.GunHelper;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;

public class DessGunAttackGoal extends Goal {
    private final DessEntity mob;
    private final double speedModifier;
    private final int attackIntervalMin;
    /**
     * Squared so it compares directly with distanceSqr without a square root; a radius of 10 gives
     * 100.
     */
    private final float attackRadiusSqr;
    /**
     * Starts at -1 and is incremented before the check, so with interval 10 the first shot comes
     * on the eleventh visible tick and later ones every tenth.
     */
    private int attackTime = -1;
    private int seeTime;
    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * A value of -1 means not strafing; otherwise it counts ticks spent in range with the target
     * seen.
     */
    private int strafingTime = -1;

    public DessGunAttackGoal(DessEntity mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_() && this.mob.isHoldingGun();
    }

    @Override
    public boolean m_8045_() {
        return (this.m_8036_() || !this.mob.m_21573_().m_26571_()) && this.mob.isHoldingGun();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.mob.m_21561_(true);
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.mob.m_21561_(false);
        this.seeTime = 0;
        this.attackTime = -1;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null) return;

        double distanceSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        boolean canSee = this.mob.m_21574_().m_148306_(target);

        if (canSee) {
            this.seeTime++;
        } else {
            this.seeTime = 0;
        }

        // Strafing needs both range and at least 5 consecutive ticks of sight; otherwise the mob
        // paths toward the target and strafing resets to -1.
        if (distanceSqr <= this.attackRadiusSqr && this.seeTime >= 5) {
            this.mob.m_21573_().m_26573_();
            this.strafingTime++;
        } else {
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
            this.strafingTime = -1;
        }

        // Every 20 strafing ticks, each direction independently has a 30% chance to flip.
        if (this.strafingTime >= 20) {
            if (this.mob.m_217043_().m_188501_() < 0.3) {
                this.strafingClockwise = !this.strafingClockwise;
            }
            if (this.mob.m_217043_().m_188501_() < 0.3) {
                this.strafingBackwards = !this.strafingBackwards;
            }
            this.strafingTime = 0;
        }

        if (this.strafingTime > -1) {
            // Distance bands override the random choice: beyond 75% of the squared radius it moves
            // in, under 25% it backs away; a radius of 10 gives 75 and 25.
            if (distanceSqr > this.attackRadiusSqr * 0.75F) {
                this.strafingBackwards = false;
            } else if (distanceSqr < this.attackRadiusSqr * 0.25F) {
                this.strafingBackwards = true;
            }
            this.mob.m_21566_().m_24988_(this.strafingBackwards ? -0.5F : 0.5F, this.strafingClockwise ? 0.5F : -0.5F);
            this.mob.m_21391_(target, 30.0F, 30.0F);
        } else {
            this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }

        // Firing depends only on sight, not range, so it also shoots while still approaching.
        if (canSee) {
            ItemStack gunStack = this.mob.getEquippedGun();
            if (!gunStack.m_41619_()) {
                GunHelper.JEGGunStats stats = GunHelper.getDynamicStats(gunStack);

                if (++this.attackTime >= stats.fireInterval) {
                    GunHelper.shootGun(this.mob, target, gunStack);
                    this.attackTime = 0;
                }
            }
        }
    }
}
