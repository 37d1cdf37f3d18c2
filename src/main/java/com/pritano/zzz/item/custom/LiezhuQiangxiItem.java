/*
 * Defines an item that shows its name in aqua and adds four fixed aqua tooltip lines. It also
 * holds public static constants: UUIDs, stat bonuses, heal and reduce timings in ticks, and two
 * string keys. This class reads none of these constants itself.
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

public class LiezhuQiangxiItem extends Item {
    /**
     * Each UUID is parsed from a fixed string, so it is identical on every run; these four differ
     * only in their last digits, and each is distinct from every UUID in the other classes shown.
     */
    public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000082");
    public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000083");
    public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000084");
    public static final UUID ATTR_UUID_ARMOR_PERCENT = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000085");

    public static final double HEALTH_BONUS = 6.0;
    public static final double ATTACK_BONUS = 2.0;
    public static final double ARMOR_BONUS = 7.0;
    public static final double ARMOR_PERCENT = 0.2;

    public static final double HEAL_RATIO = 0.1;
    /**
     * 30 * 20L = 600 as a long, which is 30 seconds at the standard 20 ticks per second.
     */
    public static final long HEAL_COOLDOWN = 30 * 20L;
    public static final double REDUCE_CHANCE = 0.1;
    public static final long REDUCE_TICKS = 40L;
    /**
     * 400 is ten times REDUCE_TICKS (10 * 40).
     */
    public static final long MAX_REDUCE_TICKS = 400L;

    public static final String HEAL_KEY = "zzzLiezhouQiangxiHeal";
    public static final String REDUCE_KEY = "zzzLiezhouQiangxiReduce";

    public LiezhuQiangxiItem(Properties properties) { super(properties); }

    public String getPreferredSlot() {
        return "tactical_prism";
    }


    @Override
    public Component m_7626_(ItemStack stack) {
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.AQUA);
        return name;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The stack, level and flag are not read, so every stack gets the same four lines in this
        // order.
        tooltip.add(Component.m_237115_("item.zzz.smashing_onslaught.tooltip.1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.smashing_onslaught.tooltip.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.smashing_onslaught.tooltip.3").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.smashing_onslaught.tooltip.4").m_130940_(ChatFormatting.AQUA));

    }
}
