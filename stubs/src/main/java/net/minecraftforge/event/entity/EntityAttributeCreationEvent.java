// Stand-in for the host (Forge 47): where mods give their living entity types attributes, not the real class.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        if (DefaultAttributes.m_22301_(entity)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity.m_20675_());
        DefaultAttributes.put(entity, map);
    }
}
