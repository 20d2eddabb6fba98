// Stand-in for the host (Minecraft 1.20.1): the vanilla effects the mod uses, registered under minecraft:, not the real class.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL, 3402751);
    public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL, 9154528);
    public static final MobEffect f_19606_ = register("resistance", MobEffectCategory.BENEFICIAL, 9520880);
    public static final MobEffect f_19610_ = register("blindness", MobEffectCategory.HARMFUL, 2039587);
    public static final MobEffect f_216964_ = register("darkness", MobEffectCategory.HARMFUL, 2696993);

    /**
     * The real effects go into the vanilla registry with fixed numeric ids, and some carry
     * attribute modifiers; this stub puts plain effects in the Forge registry.
     */
    private static MobEffect register(String name, MobEffectCategory category, int color) {
        MobEffect effect = new MobEffect(category, color);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }
}
