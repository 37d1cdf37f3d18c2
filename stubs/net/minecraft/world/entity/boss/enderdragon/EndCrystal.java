// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.boss.enderdragon), written for this project: the class only.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EndCrystal extends Entity {
    public EndCrystal(Level level) {
        super(level);
    }
}
