/*
 * Defines a beneficial mob effect colored 0x87CEEB with no behavior beyond MobEffect.
 */
package com.pritano.zzz.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Frostfall effect.
 */
public class FrostfallEffect extends MobEffect {
    public FrostfallEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x87CEEB);
    }
}
