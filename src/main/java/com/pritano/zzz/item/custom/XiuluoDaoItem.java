/*
 * Defines an item with an aqua name and a three-line localized tooltip, and exposes four attribute
 * identifiers plus health, attack, armor, healing, speed and radius values as public constants.
 * Unlike some sibling items, it carries a fourth identifier, named for speed, with a matching
 * speed bonus. The item's methods do not read any of these constants.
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

public class XiuluoDaoItem extends Item {
    /**
     * The four identifiers are parsed at class initialization, and a bad string would make the
     * class fail to load; each value differs from the others.
     */
    public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000098");
    public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000099");
    public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000100");
    public static final UUID ATTR_UUID_SPEED = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000101");

    public static final double HEALTH_BONUS = 11.0D;
    public static final double ATTACK_BONUS = 4.0D;
    public static final double ARMOR_BONUS = 2.0D;

    /**
     * These three fractions share the same value, but they are separate constants, so changing one
     * leaves the others as they are.
     */
    public static final double HEAL_BONUS = 0.30D;
    public static final double ENEMY_HEAL_REDUCTION = 0.30D;
    public static final double SPEED_BONUS = 0.30D;
    public static final double ENEMY_RADIUS = 24.0D;

    public XiuluoDaoItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns a constant slot identifier that ignores the stack argument.
     */
    public String getPreferredSlot() {
        return "tactical_prism";
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Makes the inherited name mutable and tints it aqua before returning it.
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.AQUA);
        return name;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Appends three translation keys in order, each colored aqua, and a key with no language
        // entry is shown verbatim.
        tooltip.add(Component.m_237115_("item.zzz.the_way_of_asura.tooltip.1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.the_way_of_asura.tooltip.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.the_way_of_asura.tooltip.3").m_130940_(ChatFormatting.AQUA));
    }
}
