/*
 * Gives a Curios accessory that only players who pass ForgeFlintPorcelloyItem.isPlayerUnlocked can
 * wear, and only in the "void_hunter" slot. Equipping adds three percentage attribute modifiers.
 * Unequipping removes them by the same UUIDs and clears two effects. While worn, curioTick keeps
 * POWER_SLASH topped up.
 */
package com.pritano.zzz.item.custom;

import com.pritano.zzz.effect.ZzzMobEffects;

import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ForgeMindOfNoSelfItem extends MindOfNoSelfItem implements ICurioItem {

    /**
     * onUnequip removes modifiers by these UUIDs, so they must match the ones onEquip adds. Health
     * uses ATTRIBUTE_UUID rather than a constant of its own.
     */
    private static final UUID ATTRIBUTE_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000113");
    private static final UUID ATTRIBUTE_UUID_ARMOR  = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000004");
    /**
     * This is measured in ticks. It is twice the refresh threshold of 100 in curioTick.
     */
    private static final int POWER_SLASH_DURATION = 200; // 10 秒

    public ForgeMindOfNoSelfItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // The slot check runs first, so any other slot is refused whatever the wearer.
        if (!"void_hunter".equals(slotContext.identifier())) return false;
        if (slotContext.entity() instanceof Player player) {
            return ForgeFlintPorcelloyItem.isPlayerUnlocked(player);
        }
        // A wearer that is not a Player can never equip the item.
        return false;
    }

    @Override
    public boolean canRightClickEquip(ItemStack stack) {
        return true;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();

        // 生命值 +36%
        AttributeInstance healthAttr = entity.m_21051_(Attributes.f_22276_);
        // The lookup by UUID means a second onEquip does not stack another modifier.
        // MULTIPLY_TOTAL scales the final value by one plus the amount, so 20 health becomes 27.2.
        if (healthAttr != null && healthAttr.m_22111_(ATTRIBUTE_UUID) == null) {
            healthAttr.m_22118_(new AttributeModifier(ATTRIBUTE_UUID, "zzz.isshim_muga.health", 0.36, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        // 攻击力 +8%
        AttributeInstance attackAttr = entity.m_21051_(Attributes.f_22281_);
        if (attackAttr != null && attackAttr.m_22111_(ATTRIBUTE_UUID_ATTACK) == null) {
            attackAttr.m_22118_(new AttributeModifier(ATTRIBUTE_UUID_ATTACK, "zzz.isshim_muga.attack", 0.08, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        // 护甲值 +20%
        AttributeInstance armorAttr = entity.m_21051_(Attributes.f_22284_);
        if (armorAttr != null && armorAttr.m_22111_(ATTRIBUTE_UUID_ARMOR) == null) {
            armorAttr.m_22118_(new AttributeModifier(ATTRIBUTE_UUID_ARMOR, "zzz.isshim_muga.armor", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();

        AttributeInstance healthAttr = entity.m_21051_(Attributes.f_22276_);
        // Each removal is skipped when the entity lacks that attribute, matching the null checks
        // in onEquip.
        if (healthAttr != null) healthAttr.m_22120_(ATTRIBUTE_UUID);
        AttributeInstance attackAttr = entity.m_21051_(Attributes.f_22281_);
        if (attackAttr != null) attackAttr.m_22120_(ATTRIBUTE_UUID_ATTACK);
        AttributeInstance armorAttr = entity.m_21051_(Attributes.f_22284_);
        if (armorAttr != null) armorAttr.m_22120_(ATTRIBUTE_UUID_ARMOR);

        // 卸下时清除效果
        entity.m_21195_(ZzzMobEffects.POWER_SLASH.get());
        entity.m_21195_(ZzzMobEffects.FROSTFALL.get());
    }

    // 剩余不足 5 秒时重新施加，使效果在装备期间持续存在
    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();
        var existing = entity.m_21124_(ZzzMobEffects.POWER_SLASH.get());
        // A missing effect returns null and triggers a fresh apply. Otherwise a new 200-tick
        // instance replaces it once the value drops below 100, so it cycles between about 200 and
        // 100.
        if (existing == null || existing.m_19557_() < 100) {
            // The amplifier is 0, the effect is not ambient, and both particles and icon are
            // shown.
            entity.m_7292_(new MobEffectInstance(ZzzMobEffects.POWER_SLASH.get(), POWER_SLASH_DURATION, 0, false, true, true));
        }
    }
}
