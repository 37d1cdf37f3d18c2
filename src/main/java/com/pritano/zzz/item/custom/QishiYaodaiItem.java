/*
 * Defines an item whose stat bonuses, buff-stack values and three UUID keys are public constants,
 * with "tactical_prism" as its preferred slot, an aqua display name and three fixed tooltip lines.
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

public class QishiYaodaiItem extends Item {
public static final double HEALTH_BONUS = 11.0D;
public static final double ATTACK_BONUS = 4.0D;
public static final double ARMOR_BONUS = 2.0D;

// 效果层数加成
public static final double PER_BUFF_BONUS = 0.10D; // 10% per buff
/**
 * Stack cap paired with PER_BUFF_BONUS; at 5 stacks of 0.10 the two come to 0.50.
 */
public static final int MAX_BUFF_STACKS = 5;

/**
 * These three UUIDs end in 89, 90 and 91, following on from the 86 to 88 of QianchuiBailianItem,
 * so each item in these files keeps its own set.
 */
public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000089");
public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000090");
public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000091");

public QishiYaodaiItem(Properties properties) {
super(properties);
}

public String getPreferredSlot() {
return "tactical_prism";
}

@Override
public Component m_7626_(ItemStack stack) {

MutableComponent component = super.m_7626_(stack).m_6881_();
component.m_130940_(ChatFormatting.AQUA);
return component;
}

public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
tooltip.add(Component.m_237115_("item.zzz.knights_belt.tooltip.1").m_130940_(ChatFormatting.AQUA));
tooltip.add(Component.m_237115_("item.zzz.knights_belt.tooltip.2").m_130940_(ChatFormatting.AQUA));
tooltip.add(Component.m_237115_("item.zzz.knights_belt.tooltip.3").m_130940_(ChatFormatting.AQUA));
}
}
