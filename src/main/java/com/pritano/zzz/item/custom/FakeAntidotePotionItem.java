/*
 * Drinkable item. A use hands off to ItemUtils to start holding the item, which shows the DRINK
 * animation for 32 ticks. When the use finishes, on the server and only for a player, it calls
 * onConsume, removes one item unless the player's ability flag is set, and plays a sound.
 * onConsume is empty here, so any effect must come from a subclass override.
 */
package com.pritano.zzz.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class FakeAntidotePotionItem extends Item {
    public FakeAntidotePotionItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.DARK_GREEN);
        return name;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.zzz.fake_antidote.tooltip.1").m_130940_(ChatFormatting.DARK_GREEN));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // The DRINK animation is shown while the item is held in use.
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The use lasts 32 ticks; m_5922_ runs only once this duration completes.
        return 32;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // ItemUtils starts using the item in the given hand; the real effect waits for m_5922_.
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // This is skipped on the client and for non-player entities, so a mob that finishes the
        // use gets no effect and keeps its stack.
        if (!level.m_5776_() && entity instanceof Player player) {
            onConsume(player);
            // When this ability flag is set, the stack is left whole, so the drink can be repeated
            // without running out.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            // The pitch is 0.9 plus 0.1 times a random float, so a float from 0 to 1 gives a pitch
            // between 0.9 and 1.0.
            player.m_5496_(SoundEvents.f_11911_, 0.5f, level.m_213780_().m_188501_() * 0.1f + 0.9f);
        }
        // The same stack instance is returned, possibly shrunk to an empty count of zero.
        return stack;
    }

    /**
     * This is a hook for subclasses and is called before the stack shrinks.
     */
    protected void onConsume(Player player) {
    }
}
