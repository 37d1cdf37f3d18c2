/*
 * Defines an item that keeps its stat numbers as public static constants, reports "tactical_prism"
 * as its preferred slot, tints its display name aqua and adds three fixed tooltip lines. None of
 * the constants are read inside the class. The display name starts from the superclass value, and
 * the tooltip method appends to the list it is given.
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

public class QianchuiBailianItem extends Item {
public static final double HEALTH_BONUS = 7.0D;
public static final double ATTACK_BONUS = 4.0D;
public static final double ARMOR_BONUS = 2.0D;
// 不同血量阈值的伤害增幅
public static final double[] HP_THRESHOLDS = {0.65, 0.45, 0.20}; // 65%, 45%, 20%
public static final double[] DAMAGE_BONUSES = {0.25, 0.45, 0.80}; // 25%, 45%, 80%
public static final double[] ARMOR_IGNORES = {0.10, 0.20, 0.40}; // 10%, 20%, 40%

public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000086");
public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000087");
public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000088");

public QianchuiBailianItem(Properties properties) {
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
tooltip.add(Component.m_237115_("item.zzz.hammered_to_perfection.tooltip.1").m_130940_(ChatFormatting.AQUA));
tooltip.add(Component.m_237115_("item.zzz.hammered_to_perfection.tooltip.2").m_130940_(ChatFormatting.AQUA));
tooltip.add(Component.m_237115_("item.zzz.hammered_to_perfection.tooltip.3").m_130940_(ChatFormatting.AQUA));
}
}
