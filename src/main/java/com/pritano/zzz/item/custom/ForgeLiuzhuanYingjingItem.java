/*
 * Lets this item be worn as a Curios accessory, restricted to the tactical_prism slot and to
 * players that ForgeFlintPorcelloyItem.isPlayerUnlocked accepts. onEquip adds flat ADDITION
 * modifiers to three attributes under the inherited ATTR_UUID_* keys. onUnequip removes modifiers
 * under exactly those keys, so any change to one hook's UUIDs must be mirrored in the other. Both
 * hooks return immediately when the entity's m_9236_().m_5776_() is true, leaving attribute
 * changes to the other case only.
 */
package com.pritano.zzz.item.custom;

import java.util.UUID;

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

public class ForgeLiuzhuanYingjingItem extends LiuzhuanYingjingItem implements ICurioItem {
    public ForgeLiuzhuanYingjingItem(Item.Properties properties) { super(properties); }

    // 仅可装备在 tactical_prism 槽位，且玩家需已解锁
    @Override public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        if (!"tactical_prism".equals(slotContext.identifier())) return false;
        // Only a Player is checked for unlocking; any other living entity is refused.
        if (slotContext.entity() instanceof Player player) return ForgeFlintPorcelloyItem.isPlayerUnlocked(player);
        return false;
    }

    /**
     * Always true, so right-clicking the stack in hand may equip it into a free matching slot.
     */
    @Override public boolean canRightClickEquip(ItemStack stack) { return true; }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();
        // The flowing_reflection names tell these modifiers apart in listings, but lookup and
        // removal rely on the UUIDs.
        applyAttribute(entity, Attributes.f_22276_, ATTR_UUID_HEALTH, "zzz.flowing_reflection.health", HEALTH_BONUS);
        applyAttribute(entity, Attributes.f_22281_, ATTR_UUID_ATTACK, "zzz.flowing_reflection.attack", ATTACK_BONUS);
        applyAttribute(entity, Attributes.f_22284_, ATTR_UUID_ARMOR, "zzz.flowing_reflection.armor", ARMOR_BONUS);
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();
        removeAttribute(entity, Attributes.f_22276_, ATTR_UUID_HEALTH);
        removeAttribute(entity, Attributes.f_22281_, ATTR_UUID_ATTACK);
        removeAttribute(entity, Attributes.f_22284_, ATTR_UUID_ARMOR);
    }

    private static void applyAttribute(LivingEntity entity, Attribute attr, UUID uuid, String name, double amount) {
        AttributeInstance instance = entity.m_21051_(attr);
        // The existing-modifier check uses the same UUID as the new modifier, and nothing is added
        // when the entity lacks the attribute.
        if (instance != null && instance.m_22111_(uuid) == null) instance.m_22118_(new AttributeModifier(uuid, name, amount, AttributeModifier.Operation.ADDITION));
    }

    private static void removeAttribute(LivingEntity entity, Attribute attr, UUID uuid) {
        AttributeInstance instance = entity.m_21051_(attr);
        // A missing attribute instance is tolerated, so unequipping from an entity without the
        // attribute is a no-op.
        if (instance != null) instance.m_22120_(uuid);
    }
}
