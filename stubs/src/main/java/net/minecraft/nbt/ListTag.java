// Stand-in for the host (Minecraft 1.20.1): a list of NBT values of one type, not the real class.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte m_7060_() { return 9; }

    /** The type id of the elements, 0 when empty. */
    public int m_7264_() { return isEmpty() ? 0 : get(0).m_7060_(); }

    @Override
    public boolean add(Tag tag) {
        if (!isEmpty() && tag.m_7060_() != m_7264_()) throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + m_7264_());
        return super.add(tag);
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : this) copy.add(t.m_6426_());
        return copy;
    }
}
