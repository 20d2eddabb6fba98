// Stand-in for the host (Minecraft 1.20.1): an overworld and a nether, a player list, commands, game time and the tick that posts ServerTickEvent.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, Map<String, CompoundTag>> savedData;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands;
    private long gameTime;

    /** A new world. */
    public MinecraftServer() { this(new HashMap<>(), 0); }

    /** A world loaded from what an earlier server saved (see m_195514_), at that game time. */
    public MinecraftServer(Map<ResourceKey<Level>, Map<String, CompoundTag>> savedData, long gameTime) {
        this.savedData = savedData;
        this.gameTime = gameTime;
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
        this.commands = new Commands();
    }

    public Map<String, CompoundTag> savedData(ResourceKey<Level> dimension) {
        return savedData.computeIfAbsent(dimension, d -> new HashMap<>());
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); }

    public PlayerList m_6846_() { return playerList; }

    public Commands m_129892_() { return commands; }

    public long gameTime() { return gameTime; }

    /** Saves every level's data; returns what a later server loads. */
    public Map<ResourceKey<Level>, Map<String, CompoundTag>> m_195514_() {
        levels.values().forEach(l -> l.m_8895_().m_78151_());
        return savedData;
    }

    public void m_5705_(BooleanSupplier hasTimeLeft) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        for (ServerLevel level : levels.values()) level.m_8793_(hasTimeLeft);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
