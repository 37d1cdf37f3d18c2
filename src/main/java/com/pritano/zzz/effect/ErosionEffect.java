package com.pritano.zzz.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Erosion effect; category and color are given by the registration.
 */
public class ErosionEffect extends MobEffect {
    public ErosionEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
