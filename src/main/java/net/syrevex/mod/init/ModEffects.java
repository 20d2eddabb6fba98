/*
 * Holds the deferred registry for mob effects and registers one harmful effect, snowgrave;
 * register(bus) must run on the mod event bus before SNOWGRAVE.get() returns anything.
 */
package net.syrevex.mod.init;

import net.syrevex.mod.effect.SnowgraveEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "dessholidaymod");

    // Apply with ModEffects.SNOWGRAVE.get()
    public static final RegistryObject<MobEffect> SNOWGRAVE =
            MOB_EFFECTS.register("snowgrave", () -> new SnowgraveEffect(MobEffectCategory.HARMFUL, 0x99FFFF));

    public static void register(IEventBus bus) {
        MOB_EFFECTS.register(bus);
    }
}
