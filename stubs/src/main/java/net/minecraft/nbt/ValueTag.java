// Stand-in for the host (Minecraft 1.20.1): the NBT primitives (byte 1, int 3, long 4, float 5, double 6, string 8, int array 11) in one class.
package net.minecraft.nbt;

import java.util.Objects;

final class ValueTag implements Tag {
    final byte type;
    final Object value;

    ValueTag(int type, Object value) {
        this.type = (byte) type;
        this.value = value;
    }

    @Override
    public byte m_7060_() { return type; }

    @Override
    public Tag m_6426_() { return value instanceof int[] a ? new ValueTag(type, a.clone()) : this; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueTag t && t.type == type && Objects.deepEquals(t.value, value);
    }

    @Override
    public int hashCode() { return value instanceof int[] a ? java.util.Arrays.hashCode(a) : Objects.hashCode(value); }

    @Override
    public String toString() { return value instanceof int[] a ? java.util.Arrays.toString(a) : String.valueOf(value); }
}
