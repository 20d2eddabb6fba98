// Stand-in for the host (Minecraft 1.20.1): entities by id and UUID, game time, day light, and the sounds, particles and events sent to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(net.minecraft.core.Registry.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(net.minecraft.core.Registry.DIMENSION, new ResourceLocation("the_nether"));

    /** A sound played at a place. */
    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    /** A particle (or a burst of count of them) sent at a place. */
    public record Particle(ParticleOptions options, double x, double y, double z, int count) {
    }

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Byte> entityEvents = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public long m_46467_() { return gameTime; }

    public Entity m_6815_(int id) { return entities.get(id); }

    public Entity entityByUUID(UUID id) {
        for (Entity e : entities.values()) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** Host side: takes the entity out of the level (discarded, dead, or moved to another level). */
    public void removeEntity(Entity entity) { entities.remove(entity.m_19879_()); }

    public List<Entity> entities() { return new ArrayList<>(entities.values()); }

    public <T> List<T> getEntitiesOfClass(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities.values()) if (type.isInstance(e)) found.add(type.cast(e));
        return found;
    }

    public List<? extends Player> m_6907_() { return getEntitiesOfClass(Player.class); }

    public Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public DamageSources m_269111_() { return damageSources; }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, source, x, y, z, volume, pitch));
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(options, x, y, z, 1));
    }

    public void m_7605_(Entity entity, byte event) { entityEvents.add(event); }

    /** Full daylight (15) for the first 13000 ticks of each day, dark (0) at night; positions below the floor are dark. */
    @Override
    public int m_46803_(BlockPos pos) { return pos.m_123342_() < m_141937_() || m_46467_() % 24000 >= 13000 ? 0 : 15; }

    @Override
    public int m_141937_() { return -64; }
}
