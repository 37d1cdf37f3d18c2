// Stand-in for Minecraft 1.20.1 (net.minecraft.world.inventory), written for this project: a slot of a container at a screen position.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    public Slot(Container container, int index, int x, int y) {
    }
}
