/*
 * Defines a beneficial mob effect colored 0xFFB0E0 with no behavior beyond MobEffect.
 */
package com.pritano.zzz.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Luminance effect.
 */
public class LuminanceEffect extends MobEffect {
    public LuminanceEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFB0E0);
    }
}
