// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.boss.enderdragon), written for this project: the class only, no AI or behaviour.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public EnderDragon(Level level) {
        super(level);
    }
}
