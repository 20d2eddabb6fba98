// Stand-in for the host (Forge 47): the registries by name, not the real class.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> ALL = new LinkedHashMap<>();

    public static final IForgeRegistry<Item> ITEMS = get(ResourceKey.m_135788_(new ResourceLocation("item")));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = get(ResourceKey.m_135788_(new ResourceLocation("entity_type")));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = get(ResourceKey.m_135788_(new ResourceLocation("mob_effect")));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = get(ResourceKey.m_135788_(new ResourceLocation("sound_event")));
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = get(ResourceKey.m_135788_(new ResourceLocation("menu")));

    /** The registry with this key, made on first use (as for the creative mode tabs). */
    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> get(ResourceKey<? extends Registry<V>> key) {
        return (IForgeRegistry<V>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    /** Host side: every registry, for the register events. */
    public static Collection<IForgeRegistry<?>> all() { return ALL.values(); }
}
