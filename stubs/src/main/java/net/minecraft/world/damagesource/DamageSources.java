// Stand-in for the host (Minecraft 1.20.1): makes the damage sources the mod uses, not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269109_() { return new DamageSource("freeze", null); }

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob); }

    public DamageSource m_269075_(Player player) { return new DamageSource("player", player); }
}
