/*
 * Defines a beneficial mob effect colored 0x00BFFF with no behavior beyond MobEffect.
 */
package com.pritano.zzz.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Power Slash effect. */
public class PowerSlashEffect extends MobEffect {
    public PowerSlashEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x00BFFF);
    }
}
