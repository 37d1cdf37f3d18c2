/*
 * Defines a beneficial mob effect with color 0x55FFAA that adds no behavior beyond MobEffect.
 */
package com.pritano.zzz.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Erosion Suppression effect.
 */
public class ErosionSuppressionEffect extends MobEffect {
    public ErosionSuppressionEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x55FFAA);
    }
}
