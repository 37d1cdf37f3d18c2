// Stand-in for Minecraft Forge 1.20.1 (net.minecraftforge.fml), written for this project.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER
}
