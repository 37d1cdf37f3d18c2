// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.animal), written for this project: the class only, no AI or behaviour.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Animal extends Mob {
    public Animal(Level level) {
        super(level);
    }
}
