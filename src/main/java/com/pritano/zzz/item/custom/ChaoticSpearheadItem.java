/*
 * Defines another tactical_prism accessory with an aqua name and three tooltip lines. It holds the
 * health, attack and armor bonus amounts with one modifier UUID for each, a damage-reduction
 * fraction, the armor-ignore ratio and duration, and a string key. Beyond the name and tooltip
 * overrides, this class only holds values for other code to read.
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

public class ChaoticSpearheadItem extends Item {

    /**
     * There is one id per attribute, so each bonus can be found and removed on its own; none of
     * the three may match an id used by another item.
     */
    public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000033");
    public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000034");
    public static final UUID ATTR_UUID_ARMOR  = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000035");

    public static final double HEALTH_BONUS        = 7.0;
    public static final double ATTACK_BONUS        = 4.0;
    public static final double ARMOR_BONUS         = 2.0;
    /**
     * These two ratios are fractions between 0 and 1, unlike the flat bonuses above.
     */
    public static final double DAMAGE_REDUCTION    = 0.12;
    public static final double ARMOR_IGNORE_RATIO  = 0.24;
    public static final int ARMOR_IGNORE_DURATION  = 200;

    /**
     * This is the shared key name, so any code that writes or reads this value must use this
     * constant; changing the text changes the key.
     */
    public static final String LAST_HURT_KEY = "zzzSpearheadLastHurt";

    public ChaoticSpearheadItem(Properties properties) { super(properties); }

    public String getPreferredSlot() { return "tactical_prism"; }

    @Override
    public Component m_7626_(ItemStack stack) {
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.AQUA);
        return name;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip keys use the dancing_spearhead prefix rather than the class name, so the
        // language entries must sit under that prefix.
        tooltip.add(Component.m_237115_("item.zzz.dancing_spearhead.tooltip.1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.dancing_spearhead.tooltip.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.dancing_spearhead.tooltip.3").m_130940_(ChatFormatting.AQUA));
    }
}
