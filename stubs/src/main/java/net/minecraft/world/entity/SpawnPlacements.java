// Stand-in for the host (Minecraft 1.20.1): each entity type's natural spawn rule, which the world's spawner asks, not the real class.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, SpawnPredicate<?>> DATA = new HashMap<>();

    public static <T extends Entity> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // Only the predicate is kept; the placement type and heightmap are ignored, unlike
        // Minecraft, which stores them.
        if (DATA.put(type, predicate) != null) throw new IllegalStateException("Duplicate spawn placement for " + type.m_20675_());
    }

    /** A type without a rule may spawn. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        SpawnPredicate<T> rule = (SpawnPredicate<T>) DATA.get(type);
        return rule == null || rule.m_217080_(type, level, spawnType, pos, random);
    }

    public enum Type {
        ON_GROUND, IN_WATER, NO_RESTRICTIONS
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}
