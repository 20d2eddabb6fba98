// Stand-in for the host (Minecraft 1.20.1): sound categories, not the real class.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, HOSTILE, NEUTRAL, PLAYERS
}
