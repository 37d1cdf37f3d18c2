// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.animal), written for this project: the class only, no AI or behaviour.
package net.minecraft.world.entity.animal;

import net.minecraft.world.level.Level;

public class Fox extends Animal {
    public Fox(Level level) {
        super(level);
    }
}
