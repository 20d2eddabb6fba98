/*
 * Defines the deferred entity-type registry and the single entity type for DessEntity: monster
 * category, 0.6 wide by 1.8 tall. DESS only resolves after register(bus) attaches the registry.
 */
package net.syrevex.mod.init;

import net.syrevex.mod.entity.DessEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dessholidaymod");

    public static final RegistryObject<EntityType<DessEntity>> DESS =
            ENTITY_TYPES.register("dess", () -> EntityType.Builder
                    .m_20704_(DessEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(10)
                    .m_20712_("dess"));

    public static void register(IEventBus bus) {
        ENTITY_TYPES.register(bus);
    }
}
