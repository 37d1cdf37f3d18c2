/*
 * Defines an item that always shows its name in aqua and a three-line localized tooltip, and
 * exposes fixed attribute identifiers, bonus amounts, a ratio, a cooldown and a string key as
 * public constants. The item keeps no state of its own, and none of its methods read these
 * constants.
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

public class WeilieShijianItem extends Item {
    /**
     * Each identifier is parsed once when the class initializes, and a malformed string would make
     * loading the class fail, so edit these values with care.
     */
    public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000079");
    public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000080");
    public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000081");

    public static final double HEALTH_BONUS = 7.0D;
    public static final double ATTACK_BONUS = 3.0D;
    public static final double ARMOR_BONUS = 2.0D;

    public static final double EXTRA_PHYSICAL_RATIO = 0.60D;
    public static final long TRIGGER_COOLDOWN = 20L;

    /**
     * The key is kept as a constant so that every place using it shares one spelling.
     */
    public static final String HIT_KEY = "zzzWeilieShijianHit";

    public WeilieShijianItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns the same slot identifier on every call, whatever the stack.
     */
    public String getPreferredSlot() {
        return "tactical_prism";
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The inherited name is made mutable before styling, and coloring it in place gives back
        // the same component with aqua applied.
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.AQUA);
        return name;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Each line is a translation key that the client resolves from language files; keys 1 to 3
        // are added in order, and a key with no entry shows as raw text.
        tooltip.add(Component.m_237115_("item.zzz.encircle_and_hunt.tooltip.1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.encircle_and_hunt.tooltip.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.encircle_and_hunt.tooltip.3").m_130940_(ChatFormatting.AQUA));
    }
}
