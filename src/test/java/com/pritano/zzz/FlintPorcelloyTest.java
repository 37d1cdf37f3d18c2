/*
 * Drives the Flint Porcelloy through the player login event and item use on a new world, then
 * checks the inventory, the chat messages and the "zzz" compound in the player's persistent data.
 * Each test first posts PlayerLoggedInEvent, which must hand out the flint. Only then does it use
 * the main hand, so the flint has to land in that hand for the use to reach it. The flints helper
 * totals matching stacks, so counts hold whichever slot the flint went to.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.erosion.ErosionSystem;
import com.pritano.zzz.item.ZzzItems;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class FlintPorcelloyTest {
    /**
     * Sums the counts of every stack in m_150109_().f_35974_ that matches the flint, so a flint
     * placed in any slot, or split across stacks, still counts.
     */
    private static int flints(ServerPlayer player) {
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(ZzzItems.FLINT_PORCELLOY.get()))
                .mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void firstLoginGivesOneAndUsingItUnlocksTheErosion() {
        ServerLevel level = TestHost.level();
        // Day time 3 * 24000 + 500 = 72500 falls in day 3, which the unlock must record under
        // LAST_DAY_KEY below.
        level.setDayTime(3 * 24000L + 500L);
        ServerPlayer player = TestHost.player(level);

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(1, flints(player));
        assertEquals(List.of("You received a Flint Porcelloy"), TestHost.messages(player));
        assertFalse(ErosionSystem.hasUnlocked(player));

        // With no game mode set, using the flint empties the hand and writes the unlock with
        // erosion starting at 0.
        player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        CompoundTag zzz = player.getPersistentData().m_128469_("zzz");
        assertTrue(zzz.m_128471_(ErosionSystem.UNLOCKED_KEY));
        assertEquals(0, zzz.m_128451_(ErosionSystem.VALUE_KEY));
        assertEquals(3L, zzz.m_128454_(ErosionSystem.LAST_DAY_KEY));
        assertEquals("The Flint Porcelloy shatters: you can now equip ZZZ accessories, and erosion has begun",
                TestHost.messages(player).get(1));
    }

    @Test
    void repeatsAreRefusedCreativeKeepsTheStackAndAFullInventoryGetsItDropped() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        player.setGameMode(GameType.CREATIVE);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // A second login must not grant again, so there is still one flint and one message.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(1, flints(player));
        assertEquals(1, player.getMessages().size());

        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertTrue(ErosionSystem.hasUnlocked(player));

        player.setGameMode(GameType.SURVIVAL);
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertEquals("You have already used a Flint Porcelloy", TestHost.messages(player).get(2));
        // There are three messages: the grant, the unlock from the creative use and this refusal.
        assertEquals(3, player.getMessages().size());

        ServerPlayer full = TestHost.player(level);
        full.setPos(4.0, 70.0, 2.0);
        full.m_150109_().f_35974_.replaceAll(slot -> new ItemStack(Items.f_42415_, 64));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(full));
        // This takes the last entity in the level, so the drop must be the newest one added; it
        // lands 0.5 above the player's y of 70.0.
        ItemEntity dropped = (ItemEntity) level.getEntities().get(level.getEntities().size() - 1);
        assertTrue(dropped.m_32055_().m_150930_(ZzzItems.FLINT_PORCELLOY.get()));
        assertEquals(1, dropped.m_32055_().m_41613_());
        assertEquals(70.5, dropped.m_20186_());
        assertEquals(List.of("You received a Flint Porcelloy"), TestHost.messages(full));
    }
}
