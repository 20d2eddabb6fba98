// Stand-in for the host (Minecraft 1.20.1): an entity's attribute instances, made from its type's supplier, not the real class.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    /** Null for an attribute the entity type does not have. */
    public AttributeInstance m_22146_(Attribute attribute) {
        if (!supplier.m_22258_(attribute)) return null;
        return instances.computeIfAbsent(attribute, a -> new AttributeInstance(a, supplier.m_22245_(a)));
    }
}
