// Stand-in for the host (Minecraft 1.20.1): the vanilla particles the mod sends, not the real class.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_175821_ = new SimpleParticleType("snowflake");
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("soul_fire_flame");
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("large_smoke");
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("heart");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("crit");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
}
