/*
 * Checks what the mod carries onto the new player in Forge's PlayerEvent.Clone. A player is
 * brought to erosion level 2 through the /zzz commands and then cloned, either after death or
 * without one (the last constructor argument). The test then reads the copied persistent data,
 * effects, attributes and the client-side effect list.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritano.zzz.client.ErosionClientData;
import com.pritano.zzz.effect.ZzzMobEffects;
import com.pritano.zzz.erosion.ErosionSystem;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class DeathCloneTest {
    /** A player at erosion level 2 with Deter and an erosion value of 40. */
    private static ServerPlayer erodedPlayer(ServerLevel level) {
        ServerPlayer player = TestHost.unlockedPlayer(level);
        CommandSourceStack source = new CommandSourceStack(player, 2);
        // Each 100 fills the bar and raises the level by one, so two of them reach level 2 and the
        // final 40 stays as the value.
        for (String line : List.of("/zzz erosion effect deter", "/zzz erosion value 100", "/zzz erosion value 100", "/zzz erosion value 40")) {
            level.m_7654_().getCommands().performPrefixedCommand(source, line);
        }
        CompoundTag zzz = player.getPersistentData().m_128469_("zzz");
        assertEquals(2, zzz.m_128451_(ErosionSystem.LEVEL_KEY));
        return player;
    }

    @Test
    void respawnAfterDeathRestoresTheErosionState() {
        ServerLevel level = TestHost.level();
        ServerPlayer original = erodedPlayer(level);
        // 1000 damage makes sure the original has died before the clone is made.
        original.m_6469_(level.m_269111_().m_287172_(), 1000.0F);
        ServerPlayer respawned = new ServerPlayer(level, "Tester");

        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, original, true));

        // The whole zzz compound must match, not only the value and the level.
        assertEquals(original.getPersistentData().m_128469_("zzz"), respawned.getPersistentData().m_128469_("zzz"));
        assertEquals(40, respawned.getPersistentData().m_128469_("zzz").m_128451_(ErosionSystem.VALUE_KEY));
        // The EROSION amplifier is the level minus one.
        assertEquals(1, respawned.m_21124_(ZzzMobEffects.EROSION.get()).m_19564_());
        // At level 2, f_22276_ is 20 × 0.7 × 0.7 = 9.8 and f_22281_ is 0.9, one 0.05 step per
        // level below 1.
        assertEquals(20.0 * 0.7 * 0.7, respawned.m_21133_(Attributes.f_22276_), 1e-9);
        assertEquals(0.9, respawned.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(ErosionSystem.getErosionEffects(original), ErosionClientData.get());
    }

    @Test
    void dimensionChangeCopiesNothingAndACreativeRespawnKeepsOnlyTheBuff() {
        ServerLevel level = TestHost.level();
        ServerPlayer original = erodedPlayer(level);
        ServerPlayer moved = new ServerPlayer(level, "Tester");
        // A clone without death, as on a dimension change, must bring over no zzz data and no
        // effects.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(moved, original, false));
        assertFalse(moved.getPersistentData().m_128441_("zzz"));
        assertTrue(moved.m_21220_().isEmpty());

        ServerPlayer creative = new ServerPlayer(level, "Tester");
        creative.setGameMode(GameType.CREATIVE);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(creative, original, true));
        assertEquals(1, creative.m_21124_(ZzzMobEffects.EROSION.get()).m_19564_());
        // In creative the EROSION effect still returns at amplifier 1, but f_22276_ stays at 20.0.
        assertEquals(20.0, creative.m_21133_(Attributes.f_22276_));
    }
}
