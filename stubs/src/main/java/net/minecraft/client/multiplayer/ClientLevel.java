// Stand-in for the host (Minecraft 1.20.1): the client's level. Nothing is sent over a network here: besides its own entities it sees the integrated server's in the same dimension, and the server's game time.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    private ServerLevel serverLevel() {
        MinecraftServer server = Minecraft.m_91087_().m_91092_();
        return server == null ? null : server.m_129880_(m_46472_());
    }

    @Override
    public Entity m_6815_(int id) {
        Entity own = super.m_6815_(id);
        return own != null || serverLevel() == null ? own : serverLevel().m_6815_(id);
    }

    @Override
    public long m_46467_() { return serverLevel() == null ? gameTime : serverLevel().m_46467_(); }
}
