/*
 * Curio item that, when worn in the void_hunter slot by an unlocked player, adds three
 * multiplicative attribute modifiers and keeps a LUMINANCE effect running. onEquip adds the
 * modifiers and a 200-length effect, curioTick renews the effect when it runs low, and onUnequip
 * removes the same modifiers and clears the effect. Each of these three hooks acts only when the
 * world check in its guard is false. The shared UUID constants tie each added modifier to its
 * later removal.
 */
package com.pritano.zzz.item.custom;

import com.pritano.zzz.effect.ZzzMobEffects;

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

public class ForgeSlotFlowLuminanceItem extends SlotFlowLuminanceItem implements ICurioItem {

    /**
     * Length given to every LUMINANCE instance this class creates; curioTick renews the effect
     * once its remaining value falls under 100, which is half of this.
     */
    private static final int LUMINANCE_DURATION = 200;

    public ForgeSlotFlowLuminanceItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Any other slot identifier is refused before the player check is reached, and wearers
        // that are not players are refused as well.
        if (!"void_hunter".equals(slotContext.identifier())) return false;
        if (slotContext.entity() instanceof Player player) {
            return ForgeFlintPorcelloyItem.isPlayerUnlocked(player);
        }
        return false;
    }

    @Override
    public boolean canRightClickEquip(ItemStack stack) { return true; }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        if (!slotContext.entity().m_9236_().m_5776_()) {
            LivingEntity entity = slotContext.entity();
            // MULTIPLY_TOTAL scales the final value by 1 plus the amount, so 0.38 turns a total of
            // 20 into 27.6. The amounts 0.13 and 0.20 give factors of 1.13 and 1.2.
            applyModifier(entity, Attributes.f_22276_,    ATTR_UUID_HEALTH, "zzz.temporal_lumiflux.health", 0.38);
            applyModifier(entity, Attributes.f_22281_,  ATTR_UUID_ATTACK, "zzz.temporal_lumiflux.attack", 0.13);
            applyModifier(entity, Attributes.f_22284_,          ATTR_UUID_ARMOR,  "zzz.temporal_lumiflux.armor",  0.20);
            entity.m_7292_(new MobEffectInstance(ZzzMobEffects.LUMINANCE.get(), LUMINANCE_DURATION, 0, false, true, true));
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (!slotContext.entity().m_9236_().m_5776_()) {
            LivingEntity entity = slotContext.entity();
            removeModifier(entity, Attributes.f_22276_,    ATTR_UUID_HEALTH);
            removeModifier(entity, Attributes.f_22281_, ATTR_UUID_ATTACK);
            removeModifier(entity, Attributes.f_22284_,         ATTR_UUID_ARMOR);
            // Clears LUMINANCE whatever its source, not only the instance this item applied.
            entity.m_21195_(ZzzMobEffects.LUMINANCE.get());
        }
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (!slotContext.entity().m_9236_().m_5776_()) {
            LivingEntity entity = slotContext.entity();
            // A missing effect, or one whose value is under 100, is replaced with a fresh
            // 200-length instance. While the item is worn, this keeps the remaining value between
            // 100 and 200, so the effect does not lapse.
            MobEffectInstance existing = entity.m_21124_(ZzzMobEffects.LUMINANCE.get());
            // Refresh if almost expired
            if (existing == null || existing.m_19557_() < 100) {
                entity.m_7292_(new MobEffectInstance(ZzzMobEffects.LUMINANCE.get(), LUMINANCE_DURATION, 0, false, true, true));
            }
        }
    }

    private void applyModifier(LivingEntity entity, net.minecraft.world.entity.ai.attributes.Attribute attr, java.util.UUID uuid, String name, double value) {
        AttributeInstance instance = entity.m_21051_(attr);
        // Adding is skipped when a modifier with this UUID is already present, so a repeated
        // onEquip does not stack the bonus. Adding is also skipped when the entity lacks the
        // attribute.
        if (instance != null && instance.m_22111_(uuid) == null) {
            instance.m_22118_(new AttributeModifier(uuid, name, value,
                    AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    private void removeModifier(LivingEntity entity, net.minecraft.world.entity.ai.attributes.Attribute attr, java.util.UUID uuid) {
        AttributeInstance instance = entity.m_21051_(attr);
        if (instance != null) {
            // Removal is keyed by UUID alone, matching the UUID that applyModifier used; the name
            // and amount play no part.
            instance.m_22120_(uuid);
        }
    }
}
