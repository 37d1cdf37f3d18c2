/*
 * Defines an item that shows its name in aqua and adds four fixed aqua tooltip lines. It also
 * exposes public static constants: three UUIDs, three stat bonuses, shield timing and ratio, a
 * flat armor value, a damage reduction ratio and one string key. The class reads none of these
 * constants itself.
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

public class LingwuYushouItem extends Item {
    public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000064");
    public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000065");
    public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000066");

    public static final double HEALTH_BONUS = 7.0;
    public static final double ATTACK_BONUS = 12.0;
    public static final double ARMOR_BONUS = 2.0;

    /**
     * 30 * 20L = 600 ticks as a long, which is 30 seconds at 20 ticks per second; it has the same
     * value as SHIELD_DURATION, but that one is an int.
     */
    public static final long SHIELD_INTERVAL = 30 * 20L;
    public static final double SHIELD_RATIO = 0.1;
    public static final int SHIELD_DURATION = 600;
    public static final double ARMOR_REDUCE_FLAT = 20.0;
    public static final double DAMAGE_REDUCTION = 0.2;

    public static final String SHIELD_KEY = "zzzLingwuYushouShield";

    public LingwuYushouItem(Properties properties) { super(properties); }

    public String getPreferredSlot() {
        return "tactical_prism";
    }


    @Override
    public Component m_7626_(ItemStack stack) {
        // m_6881_ yields a MutableComponent, the type that m_130940_ is called on here to set the
        // aqua color before the name is returned.
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.AQUA);
        return name;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Lines appear in the order they are added; no argument is read.
        tooltip.add(Component.m_237115_("item.zzz.shamans_charm.tooltip.1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.shamans_charm.tooltip.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.shamans_charm.tooltip.3").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.shamans_charm.tooltip.4").m_130940_(ChatFormatting.AQUA));

    }
}
