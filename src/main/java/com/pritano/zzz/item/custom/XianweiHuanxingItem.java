/*
 * Defines an item whose name is drawn in aqua and whose tooltip holds three localized lines, along
 * with public constants for attribute identifiers, stat bonuses, tick-style int durations and two
 * string keys. The item's methods read none of these constants, and the class holds no mutable
 * state.
 */
package com.pritano.zzz.item.custom;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class XianweiHuanxingItem extends Item {
    /**
     * These three identifiers are built from strings when the class initializes, and an invalid
     * string would stop the class from loading.
     */
    public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000048");
    public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000049");
    public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000050");

    public static final double HEALTH_BONUS = 7.0D;
    public static final double ATTACK_BONUS = 9.0D;
    public static final double ARMOR_BONUS = 2.0D;

    /**
     * These durations and the interval are plain int values, with no conversion applied in this
     * class.
     */
    public static final int OUT_OF_COMBAT_TICKS = 100;
    public static final int INVIS_REFRESH_INTERVAL = 10;
    public static final int INVIS_DURATION = 100;

    public static final int POISON_DURATION = 120;

    /**
     * The two keys differ, so any data stored under one cannot overwrite data stored under the
     * other.
     */
    public static final String LAST_COMBAT_KEY = "zzzXianweiHuanxingCombat";
    public static final String INVIS_TICK_KEY = "zzzXianweiHuanxingInvisTick";

    public XianweiHuanxingItem(Properties properties) {
        super(properties);
    }

    /**
     * Always returns the same slot identifier, whatever stack is involved.
     */
    public String getPreferredSlot() {
        return "tactical_prism";
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The inherited name is made mutable so that styling can be applied, and the aqua color is
        // set on that result before returning it.
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.AQUA);
        return name;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Three translation keys are appended in numeric order, each in aqua, and the client
        // replaces each with localized text.
        tooltip.add(Component.m_237115_("item.zzz.ouroboros_loop.tooltip.1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.ouroboros_loop.tooltip.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.ouroboros_loop.tooltip.3").m_130940_(ChatFormatting.AQUA));
    }
}
