// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.monster), written for this project: the class only, no AI or behaviour.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class WitherSkeleton extends Monster {
    public WitherSkeleton(Level level) {
        super(level);
    }
}
