// Stand-in for the host (Minecraft 1.20.1): a level of the server: ticks its entities, finds them by UUID, keeps its saved data and particles.
package net.minecraft.server.level;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(server.savedData(dimension));
    }

    public MinecraftServer m_7654_() { return server; }

    @Override
    public ServerLevel m_6018_() { return this; }

    /** All levels of a server share its game time. */
    @Override
    public long m_46467_() { return server.gameTime(); }

    public Entity m_8791_(UUID id) { return entityByUUID(id); }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(options, x, y, z, count));
        return count;
    }

    /** One tick of each entity still in the level. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        for (Entity e : entities()) {
            if (!e.m_213877_() && e.m_9236_() == this) {
                e.f_19797_++;
                e.m_8119_();
            }
        }
    }
}
