// Stand-in for Minecraft Forge 1.20.1 (event bus), written for this project: plain data class; LivingEntity posts it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingUseTotemEvent extends LivingEvent {
    public LivingUseTotemEvent(LivingEntity entity) {
        super(entity);
    }
}
