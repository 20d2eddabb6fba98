/*
 * A mob effect that, on each tick, raises the entity's frozen ticks, deals damage at intervals and
 * sends particles around it; m_6584_ returning true lets that tick logic run throughout the
 * effect's duration.
 */
package net.syrevex.mod.effect;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class SnowgraveEffect extends MobEffect {
    public SnowgraveEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        int currentTicks = entity.m_146888_();
        // Adds 15 per tick up to a cap of 300, so 290 becomes 300, not 305.
        entity.m_146917_(Math.min(currentTicks + 15, 300));

        // Damage lands when the entity's tick count is a multiple of 20, at 2 plus the amplifier,
        // so amplifier 1 deals 3.
        if (entity.f_19797_ % 20 == 0) {
            entity.m_6469_(entity.m_269291_().m_269109_(), 2.0F + amplifier);
        }

        // Particles are sent only from the server side.
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_175821_,
                    entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(),
                    8, 0.4, 0.6, 0.4, 0.05
            );

            serverLevel.m_8767_(
                    ParticleTypes.f_123745_,
                    entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(),
                    3, 0.3, 0.5, 0.3, 0.02
            );
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
