// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt), written for this project: a number and its tag type; no binary/SNBT I/O, no float/double/short views.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final byte id;
    private final long value;

    NumericTag(byte id, long value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    public Tag copy() {
        return this;
    }

    public int getAsInt() {
        return (int) value;
    }

    public long getAsLong() {
        return value;
    }

    public byte getAsByte() {
        return (byte) value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag t && t.id == id && t.value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value) * 31 + id;
    }
}
