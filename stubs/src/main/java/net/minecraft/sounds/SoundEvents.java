// Stand-in for the host (Minecraft 1.20.1): the vanilla sounds the mod plays, not the real class.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11790_ = of("entity.cat.beg_for_food");
    public static final SoundEvent f_11894_ = of("entity.ender_dragon.growl");
    public static final SoundEvent f_12507_ = of("entity.villager.no");
    public static final SoundEvent f_144243_ = of("block.amethyst_block.chime");
    public static final SoundEvent f_12321_ = of("entity.player.burp");
    public static final SoundEvent f_11983_ = of("block.glass.break");
    public static final SoundEvent f_11677_ = of("item.armor.equip_iron");
    public static final SoundEvent f_12312_ = of("block.piston.extend");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_12018_ = of("entity.item.break");
    public static final SoundEvent f_11797_ = of("block.dispenser.fail");

    /**
     * Unlike the real class, these sounds are only built here and are not put into the sound event
     * registry.
     */
    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
