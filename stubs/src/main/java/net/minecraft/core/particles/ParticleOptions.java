// Stand-in for the host (Minecraft 1.20.1): what a particle is, not the real class.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
