/*
 * Appends erosion effect lists to item tooltips on the client. The gather handler scans the
 * existing lines for the translation keys of the erosion or suppression effects, then reads the
 * cached IDs and enhanced flag from ErosionClientData. The helper turns each ID into a colored
 * name line and a gray description line. For the suppression tooltip, IDs in
 * ErosionSystem.ABNORMAL_EFFECTS are listed as still active and all other IDs as suppressed.
 */
package com.pritano.zzz.client;

import com.mojang.datafixers.util.Either;
import com.pritano.zzz.ZzzMod;
import com.pritano.zzz.erosion.ErosionSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = ZzzMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ErosionTooltipHandler {

    /**
     * 在物品 tooltip 组装阶段（按住 Shift 时）注入侵蚀效果完整列表。
     */
    @SubscribeEvent
    public static void onGatherTooltip(RenderTooltipEvent.GatherComponents event) {
        // Leaves the tooltip untouched unless Screen.m_96639_ returns true.
        if (!Screen.m_96639_()) return;

        boolean isErosionTooltip = false;
        boolean isSuppressionTooltip = false;
        // Only translatable components are inspected, and each matching key sets one flag; both
        // flags can be set when a tooltip names both effects.
        for (var e : event.getTooltipElements()) {
            if (e.left().isPresent() && e.left().get() instanceof MutableComponent mc
                    && mc.m_214077_() instanceof TranslatableContents tc) {
                String key = tc.m_237508_();
                if ("effect.zzz.erosion".equals(key) || "effect.zzz.erosion_severe".equals(key)) {
                    isErosionTooltip = true;
                } else if ("effect.zzz.erosion_suppression".equals(key)) {
                    isSuppressionTooltip = true;
                }
                // Once both flags are set, further lines cannot change the outcome.
                if (isErosionTooltip && isSuppressionTooltip) {
                    break;
                }
            }
        }
        // Tooltips that mention neither effect are left as they were.
        if (!isErosionTooltip && !isSuppressionTooltip) return;
        if (Minecraft.m_91087_().f_91074_ == null) return;

        List<String> effects = ErosionClientData.get();
        boolean enhanced = ErosionClientData.isEnhanced();
        // This is the same list that was scanned above, so every addition lands after all of the
        // existing lines.
        var elements = event.getTooltipElements();

        // The erosion section always gets a header, then either a single "none" line or the
        // entries, which may use enhanced wording.
        if (isErosionTooltip) {
            elements.add(Either.left(Component.m_237115_("message.zzz.erosion.list_header")
                    .m_130940_(ChatFormatting.DARK_RED)));

            if (effects.isEmpty()) {
                elements.add(Either.left(Component.m_237115_("message.zzz.erosion.none")
                        .m_130940_(ChatFormatting.GRAY)));
            } else {
                addEffectEntries(elements, effects, ChatFormatting.RED, enhanced);
            }
        }

        if (isSuppressionTooltip) {
            List<String> suppressed = new ArrayList<>();
            List<String> active = new ArrayList<>();
            // Example: with cached IDs x and y, where only x is in ABNORMAL_EFFECTS, active
            // becomes [x] and suppressed becomes [y].
            for (String id : effects) {
                if (ErosionSystem.ABNORMAL_EFFECTS.contains(id)) {
                    active.add(id);
                } else {
                    suppressed.add(id);
                }
            }

            // Section order is fixed: suppressed header, penalty line, suppressed entries or
            // "none", then the active header and the active entries or "none".
            elements.add(Either.left(Component.m_237115_("message.zzz.erosion.suppressed.header")
                    .m_130940_(ChatFormatting.DARK_GREEN)));
            elements.add(Either.left(Component.m_237115_("message.zzz.erosion.suppressed.penalty")
                    .m_130940_(ChatFormatting.GRAY)));

            if (suppressed.isEmpty()) {
                elements.add(Either.left(Component.m_237115_("message.zzz.erosion.none")
                        .m_130940_(ChatFormatting.GRAY)));
            } else {
                // Passing false here gives the same keys the enhanced flag would, because no
                // suppressed ID is in ABNORMAL_EFFECTS.
                addEffectEntries(elements, suppressed, ChatFormatting.GREEN, false);
            }

            // active effects under header
            elements.add(Either.left(Component.m_237115_("message.zzz.erosion.active.header")
                    .m_130940_(ChatFormatting.RED)));
            if (active.isEmpty()) {
                elements.add(Either.left(Component.m_237115_("message.zzz.erosion.none")
                        .m_130940_(ChatFormatting.GRAY)));
            } else {
                addEffectEntries(elements, active, ChatFormatting.RED, enhanced);
            }
        }
    }

    /**
     * Adds two lines per ID in list order, so n IDs add 2n lines.
     */
    private static void addEffectEntries(List<Either<FormattedText, TooltipComponent>> elements,
                                          List<String> ids, ChatFormatting nameColor, boolean enhanced) {
        for (String id : ids) {
            // Enhanced keys are used only when the caller passes true and the ID is in
            // ABNORMAL_EFFECTS.
            boolean useEnhanced = enhanced && ErosionSystem.ABNORMAL_EFFECTS.contains(id);
            // Example: for ID x with useEnhanced true, the keys are erosion.zzz.x.enhanced and
            // erosion.zzz.x.desc.enhanced; otherwise they are erosion.zzz.x and
            // erosion.zzz.x.desc.
            String nameKey = useEnhanced ? "erosion.zzz." + id + ".enhanced" : "erosion.zzz." + id;
            String descKey = useEnhanced ? "erosion.zzz." + id + ".desc.enhanced" : "erosion.zzz." + id + ".desc";
            elements.add(Either.left(Component.m_237115_(nameKey)
                    .m_130940_(nameColor)));
            elements.add(Either.left(Component.m_237115_(descKey)
                    .m_130940_(ChatFormatting.GRAY)));
        }
    }
}
