// Stand-in for Minecraft Forge 1.20.1 (net.minecraftforge.api.distmarker), written for this project.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
