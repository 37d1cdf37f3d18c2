/*
 * Defines a beneficial mob effect colored 0x7FE7FF with no behavior beyond MobEffect.
 */
package com.pritano.zzz.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Rime Blade effect.
 */
public class RimeBladeEffect extends MobEffect {
    public RimeBladeEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x7FE7FF);
    }
}
