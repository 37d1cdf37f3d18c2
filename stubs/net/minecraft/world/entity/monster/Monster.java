// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.monster), written for this project: the class only, no AI or behaviour.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Monster extends Mob {
    public Monster(Level level) {
        super(level);
        addAttribute(Attributes.f_22281_, 2.0);
    }
}
