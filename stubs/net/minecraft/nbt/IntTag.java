// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt), written for this project: an int tag; no value cache.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private IntTag(int value) {
        super((byte) 3, value);
    }

    public static IntTag m_128679_(int value) {
        return new IntTag(value);
    }
}
