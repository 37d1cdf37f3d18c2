/*
 * Drinks the real and the fake antidote as an unlocked player, then reads the erosion level, the
 * effect list, the messages sent and what is left of the stack. The erosion level is written
 * straight into the player's "zzz" persistent compound under ErosionSystem.LEVEL_KEY, and TestHost
 * returns the messages in the order they were sent.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.effect.ZzzMobEffects;
import com.pritano.zzz.erosion.ErosionSystem;
import com.pritano.zzz.item.ZzzItems;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class AntidoteTest {
    /**
     * Starts and at once finishes using the main-hand item, then returns what is left of that
     * stack, so a test can tell whether a potion was used up.
     */
    private static int drink(ServerPlayer player) {
        player.useItem(InteractionHand.MAIN_HAND);
        player.finishUsingItem();
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41613_();
    }

    private static ServerPlayer holding(ServerLevel level, Item item, int count) {
        ServerPlayer player = TestHost.unlockedPlayer(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        return player;
    }

    @Test
    void antidoteRemovesOneLevelAndOneEffect() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = holding(level, ZzzItems.ANTIDOTE_POTION.get(), 2);
        // Level 2 is set directly; the tick below runs before the setup messages are cleared, so
        // only the drink's messages are checked.
        player.getPersistentData().m_128469_("zzz").m_128405_(ErosionSystem.LEVEL_KEY, 2);
        ErosionSystem.grantErosionEffect(player, ErosionSystem.E_WEAKEN);
        ErosionSystem.grantErosionEffect(player, ErosionSystem.E_GREED);
        level.tick();
        player.getMessages().clear();

        // One drink from a stack of 2 leaves 1: the level drops from 2 to 1 and the most recently
        // granted effect, Greed, goes, with its message sent before the cleanse message.
        assertEquals(1, drink(player));
        assertEquals(1, ErosionSystem.getLevel(player));
        assertEquals(List.of(ErosionSystem.E_WEAKEN), ErosionSystem.getErosionEffects(player));
        assertEquals(List.of("Erosion effect removed: Greed", "The antidote cleanses one level of erosion"),
                TestHost.messages(player));
        // At level 1 the erosion effect stays, with amplifier 0.
        assertEquals(0, player.m_21124_(ZzzMobEffects.EROSION.get()).m_19564_());
        level.tick();
        assertEquals(17.0, player.m_21233_(), 1e-6);
    }

    @Test
    void lastLevelClearsTheBuffNothingLeftIsSaidAndCreativeKeepsTheStack() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = holding(level, ZzzItems.ANTIDOTE_POTION.get(), 3);
        player.getPersistentData().m_128469_("zzz").m_128405_(ErosionSystem.LEVEL_KEY, 1);
        level.tick();
        assertEquals(2, drink(player));
        assertEquals(0, ErosionSystem.getLevel(player));
        assertFalse(player.m_21023_(ZzzMobEffects.EROSION.get()));

        // At level 0 with one effect, the drink still uses a potion, removes Deter and sends the
        // cleanse message.
        ErosionSystem.grantErosionEffect(player, ErosionSystem.E_DETER);
        assertEquals(1, drink(player));
        assertEquals(List.of(), ErosionSystem.getErosionEffects(player));

        // In creative the stack stays at 1, and with no level or effect left the drink only
        // reports that there is nothing to cure.
        player.setGameMode(GameType.CREATIVE);
        assertEquals(1, drink(player));
        // Messages were never cleared in this test, so the list holds every drink's messages plus
        // the grant, in order.
        assertEquals(List.of("The antidote cleanses one level of erosion", "You gained the erosion effect: Deter",
                "Erosion effect removed: Deter", "The antidote cleanses one level of erosion",
                "You have no erosion to cure"), TestHost.messages(player));
    }

    @Test
    void fakeAntidoteSuppressesErosionForEightMinutes() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = holding(level, ZzzItems.FAKE_ANTIDOTE.get(), 2);
        assertEquals(1, drink(player));
        // 9600 ticks is 8 minutes at 20 ticks a second, matching the message.
        assertEquals(9600, player.m_21124_(ZzzMobEffects.EROSION_SUPPRESSION.get()).m_19557_());
        assertTrue(ErosionSystem.isEffectSuppressed(player));
        assertEquals(List.of("Your erosion effects are suppressed for 8 minutes"), TestHost.messages(player));

        // Creative again keeps the stack at 1.
        player.setGameMode(GameType.CREATIVE);
        assertEquals(1, drink(player));
    }
}
