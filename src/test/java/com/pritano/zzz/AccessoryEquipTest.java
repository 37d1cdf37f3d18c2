/*
 * Drives server-side players through wearing and removing void hunter and tactical prism
 * accessories in Curios slots, then checks the results. Each test builds a fresh level and player
 * through TestHost and equips either by right-click or directly through the shared CuriosHelper.
 * It then reads the attribute totals and effect durations the accessory applies, and confirms that
 * unequipping slot 0 of "void_hunter" restores the base values and strips the effects. Level ticks
 * show which effects arrive on equip and which only on a tick, and game time steers the periodic
 * shield refill.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.effect.ZzzMobEffects;
import com.pritano.zzz.item.ZzzItems;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosHelper;

class AccessoryEquipTest {
    /**
     * One helper shared by every test; equip, unequip and findCurios all go through it.
     */
    private static final CuriosHelper CURIOS = CuriosApi.getCuriosHelper();

    /**
     * Gives an unlocked player a base of 10 in the attribute assertStats checks as armor, so an
     * accessory's change shows as a shift to 12, or to 11 for Zongshi.
     */
    private static ServerPlayer armoredPlayer(ServerLevel level) {
        ServerPlayer player = TestHost.unlockedPlayer(level);
        player.m_21051_(Attributes.f_22284_).setBaseValue(10.0);
        return player;
    }

    /**
     * Compares attribute values with a tolerance of 1e-9, so products such as 20.0 * 1.38 = 27.6
     * need not match bit for bit.
     */
    private static void assertStats(ServerPlayer player, double health, double attack, double armor) {
        assertEquals(health, player.m_21133_(Attributes.f_22276_), 1e-9);
        assertEquals(attack, player.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(armor, player.m_21133_(Attributes.f_22284_), 1e-9);
    }

    @Test
    void rightClickWearsTheAccessoryItsTickKeepsTheEffectAndTakingItOffUndoesIt() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = armoredPlayer(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ZzzItems.SLOT_FLOW_LUMINANCE.get()));

        // Right-click wears the held accessory: the call returns SUCCESS, and findCurios then
        // finds exactly one worn copy.
        assertEquals(InteractionResult.SUCCESS, player.useItem(InteractionHand.MAIN_HAND));
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(1, CURIOS.findCurios(player, ZzzItems.SLOT_FLOW_LUMINANCE.get()).size());
        // Health 20 x 1.38 = 27.6, attack 1 becomes 1.13 and armor 10 becomes 12 while worn.
        assertStats(player, 20.0 * 1.38, 1.13, 12.0);
        assertEquals(200, player.m_21124_(ZzzMobEffects.LUMINANCE.get()).m_19557_());

        // After 100 ticks the 200-tick effect has run down to 100 without a refresh; the very next
        // tick puts it back to 200 instead of 99, so the wearer's tick renews it.
        for (int i = 0; i < 100; i++) {
            level.tick();
        }
        assertEquals(100, player.m_21124_(ZzzMobEffects.LUMINANCE.get()).m_19557_());
        level.tick();
        assertEquals(200, player.m_21124_(ZzzMobEffects.LUMINANCE.get()).m_19557_());

        // Removing it from slot 0 of "void_hunter" must return every stat to base and drop the
        // effect entirely, not just let it run out.
        CURIOS.unequip(player, "void_hunter", 0);
        assertStats(player, 20.0, 1.0, 10.0);
        assertNull(player.m_21124_(ZzzMobEffects.LUMINANCE.get()));
    }

    @Test
    void everyAccessoryGoesOnlyInItsOwnSlotAndOnlyForAnUnlockedPlayer() {
        ServerLevel level = TestHost.level();
        ServerPlayer locked = TestHost.player(level);
        ServerPlayer unlocked = TestHost.unlockedPlayer(level);
        List<RegistrySupplier<Item>> voidHunters = List.of(ZzzItems.MIND_OF_NO_SELF, ZzzItems.SLOT_FLOW_LUMINANCE,
                ZzzItems.SLOT_FLOW_LUMINANCE_EXTREME, ZzzItems.QINGMING_SIMING, ZzzItems.ZONGSHI_XUANLING_JINLU);
        // Set.copyOf drops duplicates, so a size of 24 proves the prism list holds 24 distinct
        // entries.
        assertEquals(24, Set.copyOf(ZzzItems.TACTICAL_PRISMS).size());
        // Each accessory is tried three ways: the locked player must be refused, the unlocked
        // player refused in the other slot, and the unlocked player accepted in its own slot.
        for (String slot : List.of("void_hunter", "tactical_prism")) {
            String other = slot.equals("void_hunter") ? "tactical_prism" : "void_hunter";
            for (RegistrySupplier<Item> accessory : slot.equals("void_hunter") ? voidHunters : ZzzItems.TACTICAL_PRISMS) {
                // The description id is passed as the assertion message, so a failure names the
                // accessory.
                String id = accessory.get().getDescriptionId();
                assertFalse(CURIOS.equip(locked, slot, new ItemStack(accessory.get())), id);
                assertFalse(CURIOS.equip(unlocked, other, new ItemStack(accessory.get())), id);
                assertTrue(CURIOS.equip(unlocked, slot, new ItemStack(accessory.get())), id);
                // Frees slot 0 so the next accessory meets an empty slot, rather than failing
                // because the last one is still worn.
                CURIOS.unequip(unlocked, slot, 0);
            }
        }
    }

    @Test
    void voidHuntersGiveTheirOwnEffectsAndTakeThemBack() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = armoredPlayer(level);

        // Mind of No Self gives health x1.36, attack 1.08 and armor 12 at once, but its power
        // slash effect appears only after a tick.
        assertTrue(CURIOS.equip(player, "void_hunter", new ItemStack(ZzzItems.MIND_OF_NO_SELF.get())));
        assertStats(player, 20.0 * 1.36, 1.08, 12.0);
        assertNull(player.m_21124_(ZzzMobEffects.POWER_SLASH.get()));
        level.tick();
        assertEquals(200, player.m_21124_(ZzzMobEffects.POWER_SLASH.get()).m_19557_());
        // Frostfall, added by hand at amplifier 2, is stripped by the unequip below as well.
        player.m_7292_(new MobEffectInstance(ZzzMobEffects.FROSTFALL.get(), 200, 2));
        CURIOS.unequip(player, "void_hunter", 0);
        assertStats(player, 20.0, 1.0, 10.0);
        assertNull(player.m_21124_(ZzzMobEffects.POWER_SLASH.get()));
        assertNull(player.m_21124_(ZzzMobEffects.FROSTFALL.get()));

        // Qingming Siming gives attack 1.2, and its rime blade effect is present straight after
        // equipping, with no tick.
        assertTrue(CURIOS.equip(player, "void_hunter", new ItemStack(ZzzItems.QINGMING_SIMING.get())));
        assertStats(player, 20.0 * 1.36, 1.2, 12.0);
        assertEquals(200, player.m_21124_(ZzzMobEffects.RIME_BLADE.get()).m_19557_());
        CURIOS.unequip(player, "void_hunter", 0);
        assertStats(player, 20.0, 1.0, 10.0);
        assertNull(player.m_21124_(ZzzMobEffects.RIME_BLADE.get()));

        // Zongshi: +56% health, +4 attack, +10% armor, xuan mo and a shield of 20% of max health, refilled every 600 ticks
        assertTrue(CURIOS.equip(player, "void_hunter", new ItemStack(ZzzItems.ZONGSHI_XUANLING_JINLU.get())));
        assertStats(player, 20.0 * 1.56, 5.0, 11.0);
        assertEquals(200, player.m_21124_(ZzzMobEffects.XUAN_MO.get()).m_19557_());
        // 6.24 is 20 percent of max health 20 x 1.56 = 31.2.
        assertEquals(6.24F, player.m_6103_(), 1e-4F);
        // With game time at 600, the tick refills the lowered value to 6.24; the next tick does
        // not, so it stays at 1.
        level.setGameTime(600);
        player.m_7911_(1.0F);
        level.tick();
        assertEquals(6.24F, player.m_6103_(), 1e-4F);
        player.m_7911_(1.0F);
        level.tick();
        assertEquals(1.0F, player.m_6103_());
        CURIOS.unequip(player, "void_hunter", 0);
        assertStats(player, 20.0, 1.0, 10.0);
        assertNull(player.m_21124_(ZzzMobEffects.XUAN_MO.get()));
        // Unequipping zeroes the value rather than leaving the remainder.
        assertEquals(0.0F, player.m_6103_());
    }

    @Test
    void rightClickingAnAccessoryAlreadyWornIsCancelledButAnotherOneSwaps() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.unlockedPlayer(level);
        ItemStack worn = new ItemStack(ZzzItems.MIND_OF_NO_SELF.get());
        assertTrue(CURIOS.equip(player, "void_hunter", worn));
        player.m_7292_(new MobEffectInstance(ZzzMobEffects.FROSTFALL.get(), 200, 2));

        ItemStack second = new ItemStack(ZzzItems.MIND_OF_NO_SELF.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, second);
        // Right-clicking a second copy of the worn accessory returns PASS, and the held stack, the
        // worn stack and frostfall's amplifier of 2 are all left as they were.
        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND));
        assertSame(second, player.m_21205_());
        assertSame(worn, CURIOS.findCurios(player, ZzzItems.MIND_OF_NO_SELF.get()).get(0));
        assertEquals(2, player.m_21124_(ZzzMobEffects.FROSTFALL.get()).m_19564_());

        // A different void hunter swaps in: the previously worn instance itself lands in the main
        // hand, and frostfall goes with the removed accessory.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ZzzItems.QINGMING_SIMING.get()));
        assertEquals(InteractionResult.SUCCESS, player.useItem(InteractionHand.MAIN_HAND));
        assertSame(worn, player.m_21205_());
        assertEquals(1, CURIOS.findCurios(player, ZzzItems.QINGMING_SIMING.get()).size());
        assertNull(player.m_21124_(ZzzMobEffects.FROSTFALL.get()));
    }
}
