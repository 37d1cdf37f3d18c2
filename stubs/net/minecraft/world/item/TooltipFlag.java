// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item), written for this project: normal tooltips only, no advanced ones.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
