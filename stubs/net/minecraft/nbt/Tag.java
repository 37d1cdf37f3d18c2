// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt), written for this project: no binary/SNBT I/O, no visitors or other tag types.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();
}
