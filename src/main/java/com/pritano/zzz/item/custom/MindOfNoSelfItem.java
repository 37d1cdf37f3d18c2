/*
 * Defines an item that shows its name in blue and builds its tooltip in one of two forms, chosen
 * by Screen.m_96638_() each time the tooltip is requested. When it returns true, seven detail
 * lines are added in aqua, blue, dark aqua and gray. Otherwise four blue story lines are added,
 * each followed by a literal component, and then a gray line keyed shift_hint. One public UUID
 * constant is declared but not read here.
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

public class MindOfNoSelfItem extends Item {
    /**
     * Parsed from a fixed string, so the value is identical on every run.
     */
    public static final UUID ATTRIBUTE_UUID = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000002");

    public MindOfNoSelfItem(Properties properties) {
        super(properties);
    }

    public String getPreferredSlot() {
        return "void_hunter";
    }


    @Override
    public Component m_7626_(ItemStack stack) {
        MutableComponent name = super.m_7626_(stack).m_6881_();
        name.m_130940_(ChatFormatting.BLUE);
        return name;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The check is static and runs again on every call, so the same stack shows different
        // lines as its result changes; the stack, level and flag are not read.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.tooltip.1").m_130940_(ChatFormatting.AQUA));
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.tooltip.2").m_130940_(ChatFormatting.BLUE));
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.tooltip.3").m_130940_(ChatFormatting.BLUE));
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.tooltip.4").m_130940_(ChatFormatting.DARK_AQUA));
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.tooltip.5").m_130940_(ChatFormatting.DARK_AQUA));
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.tooltip.6").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.tooltip.7").m_130940_(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.story.1").m_130940_(ChatFormatting.BLUE));
            tooltip.add(Component.m_237113_(""));
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.story.2").m_130940_(ChatFormatting.BLUE));
            tooltip.add(Component.m_237113_(""));
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.story.3").m_130940_(ChatFormatting.BLUE));
            tooltip.add(Component.m_237113_(""));
            tooltip.add(Component.m_237115_("item.zzz.isshim_muga.story.4").m_130940_(ChatFormatting.BLUE));
            tooltip.add(Component.m_237113_(""));
            tooltip.add(Component.m_237115_("item.zzz.shift_hint").m_130940_(ChatFormatting.GRAY));
        }
    }
}
