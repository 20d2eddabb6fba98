// Stand-in for the host (Minecraft 1.20.1): a thrown snowball, not the real class.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Snowball extends Projectile {
    public Snowball(EntityType<? extends Snowball> type, Level level) {
        super(type, level);
    }

    public Snowball(Level level, LivingEntity shooter) {
        this(EntityType.f_20477_, level);
        m_6034_(shooter.m_20185_(), shooter.m_20227_(0.85), shooter.m_20189_());
        m_5602_(shooter);
    }
}
