// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.monster.warden), written for this project: the class only, no AI or behaviour.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    public Warden(Level level) {
        super(level);
    }
}
