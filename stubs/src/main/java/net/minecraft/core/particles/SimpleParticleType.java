// Stand-in for the host (Minecraft 1.20.1): a particle without options, named by its id, not the real class.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    private final String name;

    public SimpleParticleType(String name) { this.name = name; }

    @Override
    public String toString() { return "minecraft:" + name; }
}
