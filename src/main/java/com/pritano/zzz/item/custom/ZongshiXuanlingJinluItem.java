/*
 * Defines an item that shows its name in a custom RGB style and switches its tooltip on the Shift
 * key. With Shift held, it lists four effect lines in that style and a fifth in gray. Without
 * Shift, it lists seven story lines with blank separators and ends with a gray hint telling the
 * player to press Shift. Unlike the aqua items, it uses a Style object rather than a formatting
 * code, and it reports a different slot identifier.
 */
package com.pritano.zzz.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ZongshiXuanlingJinluItem extends Item {
    /**
     * Built once from the empty style with an explicit RGB color, then shared by the name and
     * every colored tooltip line.
     */
    private static final Style DARK_GOLD = Style.f_131099_.m_131148_(TextColor.m_131266_(0xB8860B));

    public ZongshiXuanlingJinluItem(Properties properties) {
        super(properties);
    }

    public String getPreferredSlot() {
        // Returns a fixed slot identifier that differs from the one used by the aqua items.
        return "void_hunter";
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        MutableComponent name = super.m_7626_(stack).m_6881_();
        // The color is applied as a full Style rather than a formatting code, because the RGB
        // value has no matching formatting code.
        name.m_130948_(DARK_GOLD);
        return name;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Shift held: effect description; otherwise: story text with a shift hint
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("item.zzz.gold_talisman_of_mystic_feathers.tooltip.1").m_130948_(DARK_GOLD));
            tooltip.add(Component.m_237115_("item.zzz.gold_talisman_of_mystic_feathers.tooltip.2").m_130948_(DARK_GOLD));
            tooltip.add(Component.m_237115_("item.zzz.gold_talisman_of_mystic_feathers.tooltip.3").m_130948_(DARK_GOLD));
            tooltip.add(Component.m_237115_("item.zzz.gold_talisman_of_mystic_feathers.tooltip.4").m_130948_(DARK_GOLD));
            // The last effect line is gray instead of the custom color, which sets it apart from
            // the four above it.
            tooltip.add(Component.m_237115_("item.zzz.gold_talisman_of_mystic_feathers.tooltip.5").m_130940_(ChatFormatting.GRAY));
        } else {
            // The loop runs for i from 1 to 7 and adds story keys story.1 to story.7 in order.
            for (int i = 1; i <= 7; i++) {
                tooltip.add(Component.m_237115_("item.zzz.gold_talisman_of_mystic_feathers.story." + i).m_130948_(DARK_GOLD));
                if (i == 3 || i == 6) {
                    tooltip.add(Component.m_237113_(""));
                }
            }
            // One more blank line follows the seventh story line, so the Shift hint stands apart;
            // in total this branch adds eleven lines.
            tooltip.add(Component.m_237113_(""));
            tooltip.add(Component.m_237115_("item.zzz.shift_hint").m_130940_(ChatFormatting.GRAY));
        }
    }
}
