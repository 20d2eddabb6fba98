/*
 * Registers three sound events through a deferred registry, each named after its registry path;
 * register(modEventBus) must run before any of the RegistryObjects resolve.
 */
package net.syrevex.mod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "dessholidaymod");

    public static final RegistryObject<SoundEvent> ROARING_KNIGHT_SWOON = registerSoundEvent("roaring_knight_swoon");
    public static final RegistryObject<SoundEvent> ROARING_KNIGHT_JUMP  = registerSoundEvent("roaring_knight_jump");
    public static final RegistryObject<SoundEvent> ROARING_KNIGHT_CUT   = registerSoundEvent("roaring_knight_cut");

    /**
     * Uses the same name both as the registry path and, under the mod namespace, as the sound's
     * location, so roaring_knight_cut becomes the location dessholidaymod:roaring_knight_cut.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(
                new ResourceLocation("dessholidaymod", name)));
    }

    public static void register(IEventBus modEventBus) {
        SOUND_EVENTS.register(modEventBus);
    }
}
