// Stand-in for the host (Minecraft 1.20.1): why a mob spawns, not the real class.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, SPAWNER, SPAWN_EGG, COMMAND
}
