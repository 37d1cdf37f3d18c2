// Stand-in for the Curios API (Forge 1.20.1), written for this project: the slot an accessory sits in.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity) {
}
