/*
 * Defines an item with an aqua display name and a four-line localized tooltip, and exposes
 * attribute identifiers, stat bonuses, timing values, a ratio, a cap and two string keys as public
 * constants. None of the item's methods use these constants, and the item stores no per-instance
 * state, so its behavior comes only from the name and tooltip overrides.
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

public class WuxiHuiyongItem extends Item {
    /**
     * Parsed when the class initializes, so a malformed string here makes the class fail to load.
     */
    public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000076");
    public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000077");
    public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000078");

    public static final double HEALTH_BONUS = 7.0D;
    public static final double ATTACK_BONUS = 11.0D;
    public static final double ARMOR_BONUS = 2.0D;

    /**
     * Three timing values are long while the two below are int, so an expression that mixes them
     * is computed in long arithmetic.
     */
    public static final long PLACE_INTERVAL = 300L;
    public static final long SNOW_DURATION = 300L;
    public static final long DAMAGE_INTERVAL = 20L;
    public static final double FREEZE_DAMAGE_RATIO = 0.70D;
    public static final int RESIST_DURATION = 100;
    public static final int MAX_SNOW = 4;

    /**
     * The two keys are distinct strings, so values stored under one never collide with the other.
     */
    public static final String SNOW_KEY = "zzzWuxiHuiyongSnow";
    public static final String PLACE_KEY = "zzzWuxiHuiyongPlace";

    public WuxiHuiyongItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns a fixed slot identifier that does not depend on the stack.
     */
    public String getPreferredSlot() {
        return "tactical_prism";
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The inherited name is turned into a mutable component so the aqua color can be set on it
        // before it is returned.
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.AQUA);
        return name;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Adds four translation keys in order 1 to 4, each colored aqua; a missing language entry
        // shows the key itself.
        tooltip.add(Component.m_237115_("item.zzz.mist_tide_resurgence.tooltip.1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.mist_tide_resurgence.tooltip.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.mist_tide_resurgence.tooltip.3").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.mist_tide_resurgence.tooltip.4").m_130940_(ChatFormatting.AQUA));
    }
}
