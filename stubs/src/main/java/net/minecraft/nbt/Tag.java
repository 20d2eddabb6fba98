// Stand-in for the host (Minecraft 1.20.1): an NBT value with its type id, not the real class.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
