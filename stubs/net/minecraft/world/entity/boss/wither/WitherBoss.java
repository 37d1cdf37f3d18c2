// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.boss.wither), written for this project: the class only, no AI or behaviour.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(Level level) {
        super(level);
    }
}
