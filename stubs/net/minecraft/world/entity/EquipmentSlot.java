// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity), written for this project.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    OFFHAND,
    CHEST
}
