// Stand-in for the host (Minecraft 1.20.1): an entity with an owner, not the real class.
package net.minecraft.world.entity;

import java.util.UUID;

public interface OwnableEntity {
    UUID m_21805_();

    LivingEntity m_269323_();
}
