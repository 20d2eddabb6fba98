// Stand-in for the host (Minecraft 1.20.1): owner, tameness, the order to sit and the sitting pose, saved as Owner and Sitting.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    /**
     * Owner, tameness and sitting pose are plain fields here; in Minecraft they are synced entity
     * data.
     */
    private UUID ownerUUID;
    private boolean tame;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public UUID m_21805_() { return ownerUUID; }

    public void m_21816_(UUID owner) { this.ownerUUID = owner; }

    @Override
    public LivingEntity m_269323_() { return ownerUUID == null ? null : m_9236_().m_46003_(ownerUUID); }

    public boolean m_21830_(LivingEntity entity) { return entity != null && entity == m_269323_(); }

    public boolean m_21824_() { return tame; }

    public void m_7105_(boolean tame) { this.tame = tame; }

    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.m_20148_());
    }

    public boolean m_21827_() { return orderedToSit; }

    public void m_21839_(boolean sit) { this.orderedToSit = sit; }

    public boolean m_21825_() { return inSittingPose; }

    public void m_21837_(boolean sitting) { this.inSittingPose = sitting; }

    public boolean m_7757_(LivingEntity target, LivingEntity owner) { return true; }

    /** A tamed animal is allied to its owner, and otherwise to whatever its owner is allied to. */
    @Override
    public boolean m_7307_(Entity other) {
        if (tame) {
            LivingEntity owner = m_269323_();
            if (other == owner) return true;
            if (owner != null) return owner.m_7307_(other);
        }
        return super.m_7307_(other);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            m_21816_(tag.m_128342_("Owner"));
            m_7105_(true);
        }
        orderedToSit = tag.m_128471_("Sitting");
        inSittingPose = orderedToSit;
    }
}
