/*
 * Defines an item whose protection tuning values, cooldown lengths and three string keys are
 * public constants, with "void_hunter" as its preferred slot. Its display name is light purple
 * instead of the aqua used by the other items here. The tooltip switches on Screen.m_96638_():
 * when it returns true, it shows five keyed detail lines; otherwise it shows five story lines,
 * each followed by an extra entry, and then the shift_hint line.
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

public class SlotFlowLuminanceItem extends Item {
public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000010");
public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000011");
public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000012");

public static final float LETHAL_THRESHOLD = 0.30F;
public static final float HEAL_PERCENT = 0.40F;
public static final float DAMAGE_REDUCTION = 0.80F;
/**
 * 5 * 20 gives 100.
 */
public static final int REDUCTION_DURATION = 5 * 20;
/**
 * 3 * 60 * 20 gives 3600 ticks, which is three minutes at the standard 20 ticks per second.
 */
public static final int COOLDOWN_TICKS = 3 * 60 * 20;
public static final int REFLECT_COOLDOWN = 2;

/**
 * These three string keys share the zzzLuminance prefix; renaming one changes the key text that
 * anything reading it would look up.
 */
public static final String COOLDOWN_KEY = "zzzLuminanceCooldown";
public static final String PROTECTION_KEY = "zzzLuminanceProtection";
public static final String REFLECT_KEY = "zzzLuminanceReflectLastTick";

public SlotFlowLuminanceItem(Properties properties) {
super(properties);
}

public String getPreferredSlot() {
return "void_hunter";
}

@Override
public Component m_7626_(ItemStack stack) {
MutableComponent component = super.m_7626_(stack).m_6881_();
component.m_130940_(ChatFormatting.LIGHT_PURPLE);
return component;
}

public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
// Three light purple lines come first, then two gray ones.
if (Screen.m_96638_()) {
tooltip.add(Component.m_237115_("item.zzz.temporal_lumiflux.tooltip.1").m_130940_(ChatFormatting.LIGHT_PURPLE));
tooltip.add(Component.m_237115_("item.zzz.temporal_lumiflux.tooltip.2").m_130940_(ChatFormatting.LIGHT_PURPLE));
tooltip.add(Component.m_237115_("item.zzz.temporal_lumiflux.tooltip.3").m_130940_(ChatFormatting.LIGHT_PURPLE));
tooltip.add(Component.m_237115_("item.zzz.temporal_lumiflux.tooltip.4").m_130940_(ChatFormatting.GRAY));
tooltip.add(Component.m_237115_("item.zzz.temporal_lumiflux.tooltip.5").m_130940_(ChatFormatting.GRAY));
} else {
tooltip.add(Component.m_237115_("item.zzz.temporal_lumiflux.story.1").m_130940_(ChatFormatting.LIGHT_PURPLE));
tooltip.add(Component.m_237113_(""));
tooltip.add(Component.m_237115_("item.zzz.temporal_lumiflux.story.2").m_130940_(ChatFormatting.LIGHT_PURPLE));
tooltip.add(Component.m_237113_(""));
tooltip.add(Component.m_237115_("item.zzz.temporal_lumiflux.story.3").m_130940_(ChatFormatting.LIGHT_PURPLE));
tooltip.add(Component.m_237113_(""));
tooltip.add(Component.m_237115_("item.zzz.temporal_lumiflux.story.4").m_130940_(ChatFormatting.LIGHT_PURPLE));
tooltip.add(Component.m_237113_(""));
tooltip.add(Component.m_237115_("item.zzz.temporal_lumiflux.story.5").m_130940_(ChatFormatting.LIGHT_PURPLE));
tooltip.add(Component.m_237113_(""));
tooltip.add(Component.m_237115_("item.zzz.shift_hint").m_130940_(ChatFormatting.GRAY));
}
}
}
