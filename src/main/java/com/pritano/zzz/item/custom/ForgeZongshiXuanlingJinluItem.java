/*
 * Implements a Curios accessory that only players who pass
 * ForgeFlintPorcelloyItem.isPlayerUnlocked can wear, and only in the "void_hunter" slot. On equip
 * it adds three attribute modifiers under fixed UUIDs, applies the XUAN_MO effect and sets an
 * amount from ABSORPTION_RATIO. On unequip it removes the modifiers and the effect. While worn,
 * each tick keeps XUAN_MO topped up and, for players, refills that amount at most once per
 * ABSORPTION_INTERVAL, using a stamp kept in the player's persistent data.
 */
package com.pritano.zzz.item.custom;

import com.pritano.zzz.effect.ZzzMobEffects;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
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

public class ForgeZongshiXuanlingJinluItem extends ZongshiXuanlingJinluItem implements ICurioItem {

    /**
     * 200 ticks; curioTick renews the effect once fewer than 100 remain, so it does not lapse
     * while worn.
     */
    private static final int XUAN_MO_DURATION = 200;
    private static final int ABSORPTION_INTERVAL = 600;
    private static final float ABSORPTION_RATIO = 0.2f;
    /**
     * Key inside the player's "zzz" persistent sub-tag that holds the game time of the last
     * refill.
     */
    private static final String ABSORPTION_KEY = "zongshiAbsorptionTick";

    /**
     * The fixed UUIDs let onUnequip find and remove the same modifiers, and let applyModifier
     * detect that one is already present.
     */
    private static final UUID ATTR_UUID_HEALTH = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000110");
    private static final UUID ATTR_UUID_ATTACK = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000111");
    private static final UUID ATTR_UUID_ARMOR = UUID.fromString("d1b1b1b1-0000-4000-8000-000000000112");

    public ForgeZongshiXuanlingJinluItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Any other slot identifier is refused. Non-player entities are refused below even in this
        // slot.
        if (!"void_hunter".equals(slotContext.identifier())) {
            return false;
        }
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
        // All three hooks skip their work when m_9236_().m_5776_() holds.
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();
        // MULTIPLY_TOTAL 0.56 scales the final value by 1.56. For example, 20 becomes 31.2. Attack
        // instead gets a flat +4.0.
        applyModifier(entity, Attributes.f_22276_, ATTR_UUID_HEALTH, "zzz.zongshi.health", 0.56);
        applyModifier(entity, Attributes.f_22281_, ATTR_UUID_ATTACK, "zzz.zongshi.attack", 4.0, AttributeModifier.Operation.ADDITION);
        applyModifier(entity, Attributes.f_22284_, ATTR_UUID_ARMOR, "zzz.zongshi.armor", 0.10);
        entity.m_7292_(new MobEffectInstance(ZzzMobEffects.XUAN_MO.get(), XUAN_MO_DURATION, 0, false, true, true));
        if (entity instanceof Player player) {
            // The set amount is 0.2 times m_21233_(). For example, 20 gives 4.
            player.m_7911_(player.m_21233_() * ABSORPTION_RATIO);
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();
        removeModifier(entity, Attributes.f_22276_, ATTR_UUID_HEALTH);
        removeModifier(entity, Attributes.f_22281_, ATTR_UUID_ATTACK);
        removeModifier(entity, Attributes.f_22284_, ATTR_UUID_ARMOR);
        entity.m_21195_(ZzzMobEffects.XUAN_MO.get());
        // Resets to zero for any entity, although onEquip sets it only for players.
        entity.m_7911_(0.0f);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (slotContext.entity().m_9236_().m_5776_()) return;
        LivingEntity entity = slotContext.entity();

        MobEffectInstance existing = entity.m_21124_(ZzzMobEffects.XUAN_MO.get());
        if (existing == null || existing.m_19557_() < 100) {
            entity.m_7292_(new MobEffectInstance(ZzzMobEffects.XUAN_MO.get(), XUAN_MO_DURATION, 0, false, true, true));
        }

        if (entity instanceof Player player) {
            // Absorption refill is rate-limited via a game-time stamp kept in persistent data
            long now = player.m_9236_().m_46467_();
            CompoundTag data = player.getPersistentData();
            CompoundTag zzz = data.m_128441_("zzz") ? data.m_128469_("zzz") : new CompoundTag();
            long last = zzz.m_128454_(ABSORPTION_KEY);
            // The stamp is written before the current amount is checked, so the 600-tick wait
            // restarts even when nothing is raised.
            if (now - last >= ABSORPTION_INTERVAL) {
                zzz.m_128356_(ABSORPTION_KEY, now);
                // Needed because a freshly created sub-tag is not yet part of the persistent data.
                data.m_128365_("zzz", zzz);
                float target = player.m_21233_() * ABSORPTION_RATIO;
                // Only raises the amount and never lowers a larger one.
                if (player.m_6103_() < target) {
                    player.m_7911_(target);
                }
            }
        }
    }

    private static void applyModifier(LivingEntity entity, Attribute attr, UUID uuid, String name, double value) {
        applyModifier(entity, attr, uuid, name, value, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    private static void applyModifier(LivingEntity entity, Attribute attr, UUID uuid, String name, double value, AttributeModifier.Operation operation) {
        AttributeInstance instance = entity.m_21051_(attr);
        // Skips adding when the UUID is already on the instance, so repeated equips do not stack.
        if (instance != null && instance.m_22111_(uuid) == null) {
            instance.m_22118_(new AttributeModifier(uuid, name, value, operation));
        }
    }

    private static void removeModifier(LivingEntity entity, Attribute attr, UUID uuid) {
        AttributeInstance instance = entity.m_21051_(attr);
        if (instance != null) {
            instance.m_22120_(uuid);
        }
    }
}
