/*
 * Defines a beneficial mob effect colored 0x2B2B3F with no behavior beyond MobEffect.
 */
package com.pritano.zzz.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * 玄墨 (XuanMo) effect.
 */
public class XuanMoEffect extends MobEffect {
    public XuanMoEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x2B2B3F);
    }
}
