/*
 * Curios version of the Bubble Planet. It can be equipped only in the tactical_prism slot, and
 * only by a player that ForgeFlintPorcelloyItem.isPlayerUnlocked accepts. Equipping on the server
 * adds flat ADDITION modifiers named health (+7), attack (+12) and armor (+2) to three attributes,
 * all under ATTRIBUTE_UUID. Unequipping removes that UUID from the same three attributes, so
 * onEquip and onUnequip must stay in step on both attributes and id, or bonuses would linger.
 */
package com.pritano.zzz.item.custom;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Forge-specific Bubble Planet: Curios item for the tactical prism slot.
 */
public class ForgeBubblePlanetItem extends BubblePlanetItem implements ICurioItem {

    public ForgeBubblePlanetItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // The slot identifier is checked first, so a wrong slot is refused even for an unlocked
        // player.
        if (!"tactical_prism".equals(slotContext.identifier())) return false;
        // Non-player entities can never equip this item.
        if (slotContext.entity() instanceof Player player) {
            return ForgeFlintPorcelloyItem.isPlayerUnlocked(player);
        }
        return false;
    }

    @Override
    public boolean canRightClickEquip(ItemStack stack) {
        return true;
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // Only the server changes attributes; the client returns at once.
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity living = slotContext.entity();

        // Each attribute may be absent on an entity, hence the null checks. The same UUID is safe
        // across the three attributes because each attribute instance keeps its own set of
        // modifiers.
        AttributeInstance healthAttr = living.m_21051_(Attributes.f_22276_);
        // A modifier is added only when none with this UUID exists, so if onEquip fires twice the
        // attack bonus stays at +12 instead of +24.
        if (healthAttr != null && healthAttr.m_22111_(ATTRIBUTE_UUID) == null) {
            healthAttr.m_22118_(new AttributeModifier(ATTRIBUTE_UUID,
                    "zzz.bubble_planet.health",
                    7.0,
                    AttributeModifier.Operation.ADDITION));
        }
        AttributeInstance attackAttr = living.m_21051_(Attributes.f_22281_);
        if (attackAttr != null && attackAttr.m_22111_(ATTRIBUTE_UUID) == null) {
            attackAttr.m_22118_(new AttributeModifier(ATTRIBUTE_UUID,
                    "zzz.bubble_planet.attack",
                    12.0,
                    AttributeModifier.Operation.ADDITION));
        }
        AttributeInstance armorAttr = living.m_21051_(Attributes.f_22284_);
        if (armorAttr != null && armorAttr.m_22111_(ATTRIBUTE_UUID) == null) {
            armorAttr.m_22118_(new AttributeModifier(ATTRIBUTE_UUID,
                    "zzz.bubble_planet.armor",
                    2.0,
                    AttributeModifier.Operation.ADDITION));
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        // This mirrors onEquip: removal happens only on the server.
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity living = slotContext.entity();

        AttributeInstance healthAttr = living.m_21051_(Attributes.f_22276_);
        // Removal goes by UUID alone, so the amount and name need not be repeated here.
        if (healthAttr != null) healthAttr.m_22120_(ATTRIBUTE_UUID);

        AttributeInstance attackAttr = living.m_21051_(Attributes.f_22281_);
        if (attackAttr != null) attackAttr.m_22120_(ATTRIBUTE_UUID);

        AttributeInstance armorAttr = living.m_21051_(Attributes.f_22284_);
        if (armorAttr != null) armorAttr.m_22120_(ATTRIBUTE_UUID);
    }
}
