// Stand-in for the host (Minecraft 1.20.1): makes entities of one kind, with their size, not the real class.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F, "player");
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>(ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F, "item");
    public static final EntityType<Snowball> f_20477_ = new EntityType<>(Snowball::new, MobCategory.MISC, 0.25F, 0.25F, "snowball");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final String vanillaName;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String vanillaName) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.vanillaName = vanillaName;
    }

    /** Null for a type that is not made this way (players). */
    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }

    public T m_20592_(ServerLevel level, ItemStack stack, net.minecraft.world.entity.player.Player player, BlockPos pos, MobSpawnType spawnType, boolean alignPosition, boolean invertY) {
        T entity = m_20615_(level);
        if (entity == null) return null;
        // The stack, player, spawn type and both flags are ignored, and the entity always goes one
        // block up at the block's centre; Minecraft uses them and also finalizes a mob's spawn.
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    public float m_20678_() { return width; }

    public float m_20679_() { return height; }

    public String m_20675_() {
        ResourceLocation id = vanillaName != null ? new ResourceLocation(vanillaName) : ForgeRegistries.ENTITY_TYPES.getKey(this);
        return "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Client tracking range: the stand-in sends nothing, so it is not kept. */
        public Builder<T> m_20702_(int range) { return this; }

        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, category, width, height, null); }
    }
}
