/*
 * Checks the /zzz erosion commands run as a player through the server's command dispatcher. Each
 * test reads the returned success count, the stored erosion state and the chat lines the player
 * received, in order.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.pritano.zzz.erosion.ErosionSystem;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class ErosionCommandsTest {
    private static int run(ServerLevel level, ServerPlayer player, int permission, String command) {
        // The returned count is 1 on success and 0 when the command is refused or cannot be
        // parsed.
        return level.m_7654_().getCommands().performPrefixedCommand(new CommandSourceStack(player, permission), command);
    }

    @Test
    void valueEffectAndEffectsCommandsActOnTheCallingPlayer() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        assertEquals(1, run(level, player, 2, "/zzz erosion value 100"));
        assertEquals(1, ErosionSystem.getLevel(player));
        assertEquals(1, run(level, player, 2, "/zzz erosion effect weaken"));
        assertEquals(1, run(level, player, 2, "/zzz erosion effects"));
        // Reaching 100 grants the first effect and announces the new level before the command
        // reports the amount it added.
        assertEquals(List.of("You gained the erosion effect: Assimilation", "Your erosion has risen to level 1!",
                "Added 100 erosion", "You gained the erosion effect: Weaken", "Granted erosion effect: Weaken",
                "Erosion effects: assimilation, weaken"), TestHost.messages(player));
    }

    @Test
    void outOfRangeUnknownEffectAndMissingPermissionAreRefused() {
        ServerLevel level = TestHost.level();
        ServerPlayer player = TestHost.player(level);
        // At permission 1 the command is not found at all, as the first message shows.
        assertEquals(0, run(level, player, 1, "/zzz erosion value 50"));
        assertFalse(ErosionSystem.hasUnlocked(player));
        // 101 is refused outright rather than clamped, so the player stays locked.
        assertEquals(0, run(level, player, 2, "/zzz erosion value 101"));
        assertFalse(ErosionSystem.hasUnlocked(player));
        assertEquals(0, run(level, player, 2, "/zzz erosion effect sleepy"));
        // Listing effects still succeeds on an empty list; only the message changes.
        assertEquals(1, run(level, player, 2, "/zzz erosion effects"));
        assertEquals(List.of(), ErosionSystem.getErosionEffects(player));
        assertEquals(List.of("Unknown command",
                "101 is above 100", "Unknown erosion effect: sleepy",
                "You have no erosion effects yet"), TestHost.messages(player));
    }
}
