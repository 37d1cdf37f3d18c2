/*
 * Lets this item be worn as a Curios accessory in the void_hunter slot by a player that
 * ForgeFlintPorcelloyItem.isPlayerUnlocked accepts. Equipping attaches three MULTIPLY_TOTAL
 * attribute modifiers with fixed percentages and grants the RIME_BLADE effect. curioTick keeps
 * renewing that effect while the item stays worn. Unequipping removes the modifiers by their UUIDs
 * and clears the effect. Every hook returns early when the entity's m_9236_().m_5776_() is true.
 */
package com.pritano.zzz.item.custom;

import com.pritano.zzz.effect.ZzzMobEffects;

import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ForgeQingmingSimingItem extends QingmingSimingItem implements ICurioItem {

    public ForgeQingmingSimingItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Unlike the tactical_prism items, only the void_hunter slot is accepted.
        if (!"void_hunter".equals(slotContext.identifier())) return false;
        if (slotContext.entity() instanceof Player player) {
            // A non-player entity never reaches this check and is refused below.
            return ForgeFlintPorcelloyItem.isPlayerUnlocked(player);
        }
        return false;
    }

    @Override
    public boolean canRightClickEquip(ItemStack stack) {
        // Right-click equipping is enabled unconditionally.
        return true;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // Skipping here also skips the effect, so both modifiers and effect are applied only when
        // the check is false.
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();

        // 生命值 +36%
        applyModifier(entity, Attributes.f_22276_, ATTR_UUID_HEALTH, "zzz.qingming_arbiter.health", 0.36);
        // 攻击力 +20%
        applyModifier(entity, Attributes.f_22281_, ATTR_UUID_ATTACK, "zzz.qingming_arbiter.attack", 0.20);
        // 护甲值 +20%
        applyModifier(entity, Attributes.f_22284_, ATTR_UUID_ARMOR, "zzz.qingming_arbiter.armor", 0.20);

        // 施加寒光刃（等级 0 = I 级）
        addRimeBlade(entity);
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();

        // These UUIDs must match the ones used in onEquip, or the percentage bonuses would remain
        // after unequipping.
        removeModifier(entity, Attributes.f_22276_, ATTR_UUID_HEALTH);
        removeModifier(entity, Attributes.f_22281_, ATTR_UUID_ATTACK);
        removeModifier(entity, Attributes.f_22284_, ATTR_UUID_ARMOR);

        // 卸下时清除寒光刃效果
        entity.m_21195_(ZzzMobEffects.RIME_BLADE.get());
    }

    // 寒光刃剩余不足 5 秒时重新施加 10 秒，使其在装备期间持续存在
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // The same early return as in onEquip keeps the renewal from running when m_5776_ is true.
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();
        var existing = entity.m_21124_(ZzzMobEffects.RIME_BLADE.get());
        // existing is null whenever the effect is absent, for example after something else removed
        // it. With 99 ticks left the effect is renewed, while with 100 it waits for a later tick.
        if (existing == null || existing.m_19557_() < 100) {
            addRimeBlade(entity);
        }
    }

    private void addRimeBlade(LivingEntity entity) {
        // Amplifier 0 with ambient false and particles and icon shown; RIME_BLADE_DURATION sets
        // the length.
        entity.m_7292_(new MobEffectInstance(ZzzMobEffects.RIME_BLADE.get(), RIME_BLADE_DURATION, 0, false, true, true));
    }

    private void applyModifier(LivingEntity entity, Attribute attr,
                               UUID uuid, String name, double value) {
        AttributeInstance instance = entity.m_21051_(attr);
        if (instance != null && instance.m_22111_(uuid) == null) {
            // MULTIPLY_TOTAL scales the attribute after all additions, so these bonuses grow with
            // any flat modifiers from other items.
            instance.m_22118_(new AttributeModifier(uuid, name, value, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    private void removeModifier(LivingEntity entity, Attribute attr, UUID uuid) {
        AttributeInstance instance = entity.m_21051_(attr);
        // Removal matches on the UUID alone and does nothing when the attribute instance is
        // missing.
        if (instance != null) instance.m_22120_(uuid);
    }
}
