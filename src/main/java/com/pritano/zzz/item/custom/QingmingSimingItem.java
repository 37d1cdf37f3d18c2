/*
 * Defines an item that holds its combat tuning values and three UUID keys as public constants,
 * reports "void_hunter" as its preferred slot and tints its display name aqua. Its tooltip has two
 * layouts, chosen on each call by Screen.m_96638_(): a short list of five keyed lines, or a
 * nine-part story followed by the shift_hint line.
 */
package com.pritano.zzz.item.custom;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class QingmingSimingItem extends Item {
public static final float ARMOR_IGNORE = 0.45F;
public static final float ACCESSORY_DAMAGE_BONUS = 0.45F;
/**
 * Written as 4 * 50, which is 200.
 */
public static final int RIME_BLADE_DURATION = 4 * 50;
public static final int REDUCED_INVULNERABLE_TIME = 4;
// 暴击增幅
public static final float CRIT_DAMAGE_BONUS = 0.34F;
public static final float CRIT_CHANCE = 0.15F;

public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000013");
public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000014");
public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000015");

public QingmingSimingItem(Properties properties) {
super(properties);
}

public String getPreferredSlot() {
return "void_hunter";
}

@Override
public Component m_7626_(ItemStack stack) {
MutableComponent component = super.m_7626_(stack).m_6881_();
component.m_130940_(ChatFormatting.AQUA);
return component;
}
public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
if (Screen.m_96638_()) {
// 按住Shift时显示详细说明
tooltip.add(Component.m_237115_("item.zzz.qingming_arbiter.tooltip.1").m_130940_(ChatFormatting.AQUA));
tooltip.add(Component.m_237115_("item.zzz.qingming_arbiter.tooltip.2").m_130940_(ChatFormatting.AQUA));
tooltip.add(Component.m_237115_("item.zzz.qingming_arbiter.tooltip.3").m_130940_(ChatFormatting.AQUA));
// The last two detailed lines are gray, which sets them apart from the three aqua lines above.
tooltip.add(Component.m_237115_("item.zzz.qingming_arbiter.tooltip.4").m_130940_(ChatFormatting.GRAY));
tooltip.add(Component.m_237115_("item.zzz.qingming_arbiter.tooltip.5").m_130940_(ChatFormatting.GRAY));
} else {
// 没有Shift时显示完整故事和提示
for (int i = 1; i <= 9; i++) {
tooltip.add(Component.m_237115_("item.zzz.qingming_arbiter.story." + i).m_130940_(ChatFormatting.AQUA));
if (i == 3 || i == 6 || i == 8) {
tooltip.add(Component.m_237113_(""));
}
}
tooltip.add(Component.m_237113_(""));
tooltip.add(Component.m_237115_("item.zzz.shift_hint").m_130940_(ChatFormatting.GRAY));
}
}
}
