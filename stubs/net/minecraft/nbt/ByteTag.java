// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt), written for this project: a byte tag.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    ByteTag(byte value) {
        super((byte) 1, value);
    }
}
