/*
 * Checks the Qingming Arbiter reward for surviving a lethal hit with a totem. savedByTotem builds
 * a player who meets every condition, lets the test change one thing, then deals 100 damage and
 * asserts that the totem fired. The reward goes into the inventory with a chat message, or is
 * dropped as an item entity when the inventory is full. Any missing condition gives no item, no
 * drop and no message.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.item.ZzzItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class TotemTest {
    /** A player with Hero of the Village V, at night, at y 221, in an elytra, holding a totem, after a lethal hit. */
    private static ServerPlayer savedByTotem(Consumer<ServerPlayer> change) {
        ServerLevel level = TestHost.level();
        // 14000 counts as night here, while the 23000 case below must fail.
        level.setDayTime(14000);
        ServerPlayer player = TestHost.player(level);
        player.setPos(0.5, 221.0, 0.5);
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.f_42741_));
        // The amplifier is 4; the first missing case uses 3, so a lower level gives nothing.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 2400, 4));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TOTEM_OF_UNDYING));
        // The change runs before the hit, so it decides which conditions hold when the totem
        // fires.
        change.accept(player);
        player.m_6469_(level.m_269111_().m_269264_(), 100.0F);
        assertTrue(player.m_6084_());
        assertTrue(player.m_21205_().m_41619_());
        return player;
    }

    private static long qingmingInInventory(ServerPlayer player) {
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(ZzzItems.QINGMING_SIMING.get())).count();
    }

    private static List<ItemEntity> dropped(ServerPlayer player) {
        // This collects every item entity in the world, so any drop shows up, not only the reward.
        return player.m_9236_().getEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }

    @Test
    void totemUsedAsAHeroAtNightHighUpInAnElytraGivesQingmingArbiter() {
        ServerPlayer player = savedByTotem(p -> { });
        assertEquals(1, qingmingInInventory(player));
        assertEquals(List.of("You obtained the Qingming Arbiter!"), TestHost.messages(player));
    }

    @Test
    void anyMissingConditionGivesNothingAndAFullInventoryDropsIt() {
        List<Consumer<ServerPlayer>> missing = List.of(
                p -> {
                    p.m_21195_(MobEffects.f_19595_);
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 2400, 3));
                },
                p -> p.m_21195_(MobEffects.f_19595_),
                p -> p.m_9236_().setDayTime(23000),
                p -> p.setPos(0.5, 220.0, 0.5),
                p -> p.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY));
        for (int i = 0; i < missing.size(); i++) {
            ServerPlayer player = savedByTotem(missing.get(i));
            assertEquals(0, qingmingInInventory(player), "case " + i);
            assertEquals(List.of(), dropped(player), "case " + i);
            assertEquals(List.of(), TestHost.messages(player), "case " + i);
        }

        ServerPlayer full = savedByTotem(p -> {
            // Slot 0 is left unfilled, yet the test expects the reward to be dropped rather than
            // stored.
            for (int slot = 1; slot < 36; slot++) {
                p.m_150109_().setItem(slot, new ItemStack(Items.f_42415_, 64));
            }
        });
        assertEquals(0, qingmingInInventory(full));
        List<ItemEntity> drops = dropped(full);
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).m_32055_().m_150930_(ZzzItems.QINGMING_SIMING.get()));
        // The drop appears 0.5 above the player's y of 221.0.
        assertEquals(221.5, drops.get(0).m_20186_());
        assertEquals(List.of("You obtained the Qingming Arbiter!"), TestHost.messages(full));
    }
}
