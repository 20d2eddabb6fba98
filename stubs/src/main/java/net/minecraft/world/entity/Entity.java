// Stand-in for the host (Minecraft 1.20.1): an entity's id, UUID, position, name, synced data, save and load, and dimension change; no physics.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData f_19804_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private Component customName;
    private boolean customNameVisible;
    private boolean removed;
    private int ticksFrozen;
    private boolean shiftKeyDown;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public double m_20227_(double scale) { return y + type.m_20679_() * scale; }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    public void m_6593_(Component name) { this.customName = name; }

    public Component m_7770_() { return customName; }

    public boolean m_8077_() { return customName != null; }

    public void m_20340_(boolean visible) { this.customNameVisible = visible; }

    public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.m_20675_()); }

    public Component m_5446_() { return m_7755_(); }

    public boolean m_6084_() { return !removed; }

    public boolean m_213877_() { return removed; }

    /**
     * The entity is flagged removed and taken out of its level at once; Minecraft also records a
     * removal reason.
     */
    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    /** Allies are never targeted; the stand-in has no teams, so an entity has none of its own. */
    public boolean m_7307_(Entity other) { return false; }

    /** The stand-in has no vehicles. */
    public boolean m_20159_() { return false; }

    /** The stand-in has no fluids. */
    public boolean m_20072_() { return false; }

    public int m_146888_() { return ticksFrozen; }

    public void m_146917_(int ticks) { this.ticksFrozen = ticks; }

    public void m_20260_(boolean down) { this.shiftKeyDown = down; }

    public boolean m_6144_() { return shiftKeyDown; }

    /**
     * Empty in this stub, whereas Minecraft's entity does its per-tick work in this method.
     */
    public void m_8119_() {
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public DamageSources m_269291_() { return level.m_269111_(); }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        // No pickup delay is set on the dropped item, unlike Minecraft, which gives it the default
        // delay before adding it.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    /**
     * Only the UUID, the custom name and the subclass's data are written; Minecraft also saves
     * position, motion, rotation and more, so changeDimension sets the copy's position itself
     * after loading.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", Component.Serializer.m_130703_(customName));
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        customName = tag.m_128425_("CustomName", 8) ? Component.Serializer.m_130701_(tag.m_128461_("CustomName")) : null;
        m_7378_(tag);
    }

    /**
     * Moves the entity to another level through the teleporter. Its repositionEntity function makes
     * a copy (UUID included) at this entity's position and rotation and adds it to the destination;
     * the original is always removed afterwards, and what placeEntity returned is returned.
     */
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        if (!(level instanceof ServerLevel from) || removed) return null;
        Entity moved = teleporter.placeEntity(this, from, destination, yRot, portal -> {
            Entity copy = type.m_20615_(destination);
            if (copy != null) {
                copy.m_20258_(m_20240_(new CompoundTag()));
                copy.m_7678_(x, y, z, yRot, xRot);
                destination.m_7967_(copy);
            }
            return copy;
        });
        m_146870_();
        return moved;
    }
}
