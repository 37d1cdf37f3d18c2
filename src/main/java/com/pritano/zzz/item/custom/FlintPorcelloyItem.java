/*
 * Right-click unlock item with a red name and a four-paragraph story tooltip. On the server, a use
 * first asks isUnlocked. If it returns true, the use is refused with a message and a fail result.
 * Otherwise onUseToUnlock runs, one item is consumed unless the ability flag is set, and a gold
 * message is sent. In this class, isUnlocked always returns false and onUseToUnlock does nothing,
 * so the single-use rule depends on subclasses overriding both methods.
 */
package com.pritano.zzz.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Single-use unlock item: right-clicking it once unlocks the player,
 * further uses are refused.
 */
public class FlintPorcelloyItem extends Item {

    /**
     * This is the shared key name for the used marker; any code that stores or reads it must use
     * this constant.
     */
    public static final String UNLOCKED_KEY = "zzzFlintPorcelloyUsed";

    public FlintPorcelloyItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.RED);
        return name;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.zzz.flint_porcelloy.story.1").m_130940_(ChatFormatting.RED));
        // The empty literal components put blank lines between the four story paragraphs.
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237115_("item.zzz.flint_porcelloy.story.2").m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237115_("item.zzz.flint_porcelloy.story.3").m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237115_("item.zzz.flint_porcelloy.story.4").m_130940_(ChatFormatting.RED));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player,
                                                      InteractionHand hand) {
        // Only the server checks and changes the unlock state; the client skips straight to the
        // final return.
        if (!level.m_5776_()) {
            if (isUnlocked(player)) {
                player.m_5661_(Component.m_237115_("message.zzz.flint_porcelloy.already_used")
                        .m_130940_(ChatFormatting.RED), true);
                // A refused use returns a fail result and leaves the stack untouched, so nothing
                // is consumed.
                return InteractionResultHolder.m_19100_(player.m_21120_(hand));
            }

            // The unlock runs before the stack shrinks, so the hook still sees the item in the
            // hand.
            onUseToUnlock(player);

            // With the ability flag set, the item is not consumed; subclasses that make isUnlocked
            // true are then what stops reuse.
            if (!player.m_150110_().f_35937_) {
                player.m_21120_(hand).m_41774_(1);
            }
            player.m_5661_(Component.m_237115_("message.zzz.flint_porcelloy.used")
                    .m_130940_(ChatFormatting.GOLD), true);
        }
        // The client always reaches this line and reports success without knowing the unlock
        // state, so the server's result is the one that counts.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }

    /**
     * This always returns false here, so every use is allowed until a subclass overrides it.
     */
    public boolean isUnlocked(Player player) {
        return false;
    }

    protected void onUseToUnlock(Player player) {
    }
}
