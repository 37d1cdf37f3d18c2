// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt), written for this project: a long tag.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    LongTag(long value) {
        super((byte) 4, value);
    }
}
