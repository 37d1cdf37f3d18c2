/*
 * Overrides the parent's onConsume so the player receives an EROSION_SUPPRESSION effect lasting
 * SUPPRESSION_DURATION, plus a translated message styled dark green.
 */
package com.pritano.zzz.item.custom;

import com.pritano.zzz.effect.ZzzMobEffects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class ForgeFakeAntidotePotionItem extends FakeAntidotePotionItem {
    public ForgeFakeAntidotePotionItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * 20 * 60 * 8 gives 9600 ticks, which at Minecraft's 20 ticks per second matches the noted 8
     * minutes.
     */
    private static final int SUPPRESSION_DURATION = 20 * 60 * 8; // 8 minutes

    @Override
    protected void onConsume(Player player) {
        player.m_7292_(new MobEffectInstance(ZzzMobEffects.EROSION_SUPPRESSION.get(), SUPPRESSION_DURATION));
        player.m_5661_(
                Component.m_237115_("message.zzz.fake_antidote.used")
                        .m_130940_(ChatFormatting.DARK_GREEN),
                true
        );
    }
}
