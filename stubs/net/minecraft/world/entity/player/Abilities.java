// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.player), written for this project: only the instant-build flag.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
