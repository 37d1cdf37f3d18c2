/*
 * Defines an item that keeps its stat bonuses, three UUID keys, a list of five MobEffects entries
 * and a buff length as public constants. It reports "tactical_prism" as its preferred slot, tints
 * its display name aqua and adds four fixed tooltip lines. Nothing in the class reads the
 * constants itself.
 */
package com.pritano.zzz.item.custom;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class WangxiangHuiguangItem extends Item {
    public static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000054");
    public static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000055");
    public static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000056");
    public static final double HEALTH_BONUS = 7.0D;
    public static final double ATTACK_BONUS = 1.0D;
    public static final double ARMOR_BONUS = 2.0D;
    /**
     * List.of makes this list unmodifiable and rejects null elements, so the five entries keep
     * this order and cannot be changed at runtime.
     */
    public static final List<MobEffect> POSITIVE_EFFECTS = List.of(
            MobEffects.f_19600_,
            MobEffects.f_19598_,
            MobEffects.f_19596_,
            MobEffects.f_19605_,
            MobEffects.f_19603_
    );
    /**
     * 10 * 20 gives 200, the same total as RIME_BLADE_DURATION in QingmingSimingItem but written
     * with different factors.
     */
    public static final int BUFF_DURATION = 10 * 20;

    public WangxiangHuiguangItem(Properties properties) {
        super(properties);
    }

    public String getPreferredSlot() {
        return "tactical_prism";
    }

    @Override
    public Component m_7626_(ItemStack stack) {

        // Starts from the superclass name, turns it into a MutableComponent with m_6881_ and
        // applies aqua through m_130940_ before returning it.
        MutableComponent component = super.m_7626_(stack).m_6881_();
        component.m_130940_(ChatFormatting.AQUA);
        return component;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.zzz.delusions_glow.tooltip.1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.delusions_glow.tooltip.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.delusions_glow.tooltip.3").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("item.zzz.delusions_glow.tooltip.4").m_130940_(ChatFormatting.AQUA));
    }
}
