/*
 * Defines an accessory item for the tactical_prism slot whose display name and three tooltip lines
 * are drawn in aqua. It also holds the modifier UUID and the tuning constants for subclasses such
 * as ForgeBubblePlanetItem, which adds and removes attribute modifiers under ATTRIBUTE_UUID.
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

public class BubblePlanetItem extends Item {

    /**
     * ForgeBubblePlanetItem uses this fixed id for the duplicate check on equip and for removal on
     * unequip, so it must stay stable and distinct from the other items' modifier ids.
     */
    public static final UUID ATTRIBUTE_UUID = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000003");
    public static final int AURA_RADIUS = 5;
    public static final double AURA_DAMAGE_BONUS = 0.40;
    public static final double DAMAGE_REDUCTION = 0.02;

    public BubblePlanetItem(Properties properties) {
        super(properties);
    }

    /**
     * This is a plain method, not an override; its string matches the slot identifier that
     * ForgeBubblePlanetItem.canEquip requires.
     */
    public String getPreferredSlot() { return "tactical_prism"; }

    @Override
    public Component m_7626_(ItemStack stack) {
        // m_6881_ turns the inherited name into a MutableComponent so that the AQUA style can be
        // set on it.
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.AQUA);
        return name;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        // The three translation keys are added in order 1 to 3, one tooltip line each.
        tooltip.add(Component.m_237115_("item.zzz.bubble_planet.tooltip.1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.bubble_planet.tooltip.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.bubble_planet.tooltip.3").m_130940_(ChatFormatting.AQUA));
    }
}
