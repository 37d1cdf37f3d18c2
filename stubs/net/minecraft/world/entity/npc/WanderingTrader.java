// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.npc), written for this project: the class only, no trades or AI.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WanderingTrader extends Mob implements Npc {
    public WanderingTrader(Level level) {
        super(level);
    }
}
