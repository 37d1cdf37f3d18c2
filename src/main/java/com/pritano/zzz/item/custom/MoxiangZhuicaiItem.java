/*
 * Defines an item that shows its name in aqua and adds three fixed aqua tooltip lines. It also
 * holds public static constants: four UUIDs, flat and percentage stat bonuses, a low-health ratio,
 * a heal ratio, a heal cooldown in ticks and its string key. None of the constants is read within
 * the class.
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

public class MoxiangZhuicaiItem extends Item {
    /**
     * These are fixed UUIDs that are identical on every run; they end in 57 to 60 and are distinct
     * from those in the other item classes shown.
     */
    public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000057");
    public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000058");
    public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000059");
    public static final UUID ATTR_UUID_MAX_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000060");

    public static final double HEALTH_BONUS = 7.0;
    public static final double ATTACK_BONUS = 3.0;
    public static final double ARMOR_BONUS = 2.0;
    public static final double MAX_HEALTH_PERCENT = 0.10;

    public static final double LOW_HEALTH_RATIO = 0.10;
    public static final double HEAL_RATIO = 0.30;
    /**
     * 4 * 60 * 20L = 4800 as a long, which is four minutes at 20 ticks per second.
     */
    public static final long HEAL_COOLDOWN = 4 * 60 * 20L;

    public static final String HEAL_COOLDOWN_KEY = "zzzMoxiangZhuicaiHeal";

    public MoxiangZhuicaiItem(Properties properties) { super(properties); }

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
        // No argument is read, so every stack gets these three lines in this order.
        tooltip.add(Component.m_237115_("item.zzz.dying_descent.tooltip.1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.dying_descent.tooltip.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.dying_descent.tooltip.3").m_130940_(ChatFormatting.AQUA));

    }
}
