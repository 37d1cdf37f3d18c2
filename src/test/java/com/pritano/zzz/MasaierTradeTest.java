/*
 * Exercises the trade screen that opens when a player right-clicks a wandering trader. The player
 * picks an offer row, then trades either with the trade button or by clicking the chosen row
 * again, paying 16 Marcel Modified Parts. Players come from TestHost.unlockedPlayer with parts put
 * in the hand and other slots. Every click is given relative to getLeftPos and getTopPos, so a
 * change to the screen's layout moves these coordinates.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.client.gui.MasaierTradeScreen;
import com.pritano.zzz.item.ZzzItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class MasaierTradeTest {
    /** Right-clicks a wandering trader with the main hand, as the game posts it; returns the screen it opened. */
    private static MasaierTradeScreen rightClickTrader(ServerPlayer player) {
        // A new trader is spawned on each call.
        WanderingTrader trader = new WanderingTrader((ServerLevel) player.m_9236_());
        player.m_9236_().m_7967_(trader);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, trader));
        MasaierTradeScreen screen = (MasaierTradeScreen) Minecraft.m_91087_().screen;
        // The interaction must be cancelled exactly when a screen opened, so a refused player
        // leaves the event uncancelled.
        assertEquals(screen != null, cancelled);
        return screen;
    }

    /** Clicks the offer in visible row {@code row} (the list starts at 180, 18; rows are 20 high). */
    private static void clickRow(MasaierTradeScreen screen, int row) {
        // Row 2, for example, is clicked at y = top + 18 + 40 + 5 = top + 63, 5 pixels into the
        // row, and the click must report that it was handled.
        assertTrue(screen.m_6375_(screen.getLeftPos() + 190, screen.getTopPos() + 18 + row * 20 + 5, 0));
    }

    private static int count(ServerPlayer player, Item item) {
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void pickingAPrismAndPressingTradeTakes16PartsAndGivesIt() {
        ServerPlayer player = TestHost.unlockedPlayer(TestHost.level());
        Item part = ZzzItems.MASAIER_GAIZHUANG_YUANJIAN.get();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(part, 16));
        player.m_150109_().f_35974_.set(8, new ItemStack(part, 4));
        MasaierTradeScreen screen = rightClickTrader(player);
        assertInstanceOf(MasaierTradeScreen.class, screen);

        clickRow(screen, 2);
        GuiGraphics graphics = new GuiGraphics(427, 240);
        screen.m_88315_(graphics, screen.getLeftPos() + 190, screen.getTopPos() + 25, 0);
        // Row 2 starts at top + 58, so this pixel shows the chosen row drawn in 0xFFFFAA00 while
        // the mouse rests over row 0.
        assertEquals(0xFFFFAA00, graphics.getImage().getRGB(screen.getLeftPos() + 180, screen.getTopPos() + 58));
        assertTrue(screen.m_6375_(screen.getLeftPos() + 60, screen.getTopPos() + 70, 0));

        // The player held 20 parts (16 in the hand, 4 in slot 8); the trade takes 16 and leaves 4.
        assertEquals(4, count(player, part));
        assertEquals(1, count(player, ZzzItems.CHAOTIC_SPEARHEAD.get()));
        assertEquals(List.of("Traded for Dancing Spearhead"), TestHost.messages(player));
    }

    @Test
    void tradeNeeds16PartsTakenAcrossStacksAndOnlyAnUnlockedPlayerHoldingAPart() {
        ServerLevel level = TestHost.level();
        Item part = ZzzItems.MASAIER_GAIZHUANG_YUANJIAN.get();
        ServerPlayer poor = TestHost.unlockedPlayer(level);
        poor.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(part, 15));
        MasaierTradeScreen screen = rightClickTrader(poor);
        // The trade button returns false while no row is chosen.
        assertFalse(screen.m_6375_(screen.getLeftPos() + 60, screen.getTopPos() + 70, 0));
        clickRow(screen, 0);
        // The second click on the chosen row attempts the trade; with 15 parts it only sends the
        // shortage message, and only once.
        clickRow(screen, 0);
        assertEquals(15, count(poor, part));
        assertEquals(0, count(poor, ZzzItems.BUBBLE_PLANET.get()));
        assertEquals(List.of("You need 16 Marcel Modified Parts to trade"), TestHost.messages(poor));

        ServerPlayer rich = TestHost.unlockedPlayer(level);
        rich.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(part, 10));
        rich.m_150109_().f_35974_.set(1, new ItemStack(part, 10));
        screen = rightClickTrader(rich);
        assertTrue(screen.m_6375_(screen.getLeftPos() + 272, screen.getTopPos() + 157, 0));
        assertTrue(screen.m_6348_(0, 0, 0));
        clickRow(screen, 6);
        clickRow(screen, 6);
        // The 16 parts come from two stacks of 10: 6 are taken from slot 1, leaving 4, so the
        // other 10 came from the hand stack.
        assertEquals(4, rich.m_150109_().f_35974_.get(1).m_41613_());
        assertEquals(1, count(rich, ZzzItems.LIUZHUAN_YINGJING.get()));

        rich.closeContainer();
        rich.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42415_));
        // Holding something other than a part opens no screen, even for an unlocked player, and a
        // locked player holding 16 parts gets none either.
        assertNull(rightClickTrader(rich));
        ServerPlayer locked = TestHost.player(level);
        locked.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(part, 16));
        assertNull(rightClickTrader(locked));
    }
}
