/*
 * Checks how the server keeps ErosionClientData, the client's copy of the player's erosion effects
 * and enhanced flag, in step with the stored erosion state. It also checks how the mod adds that
 * list to effect tooltips. loggedIn writes a level and an effect list into the persistent zzz
 * compound and posts the login event, and later changes go through the /zzz commands. tooltip
 * posts a GatherComponents event for an effect's name and reads back the translation keys the
 * handler left in the element list.
 */
package com.pritano.zzz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Either;
import com.pritano.zzz.client.ErosionClientData;
import com.pritano.zzz.effect.ZzzMobEffects;
import com.pritano.zzz.erosion.ErosionSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class ErosionSyncTest {
    private static void command(ServerLevel level, ServerPlayer player, String line) {
        level.m_7654_().getCommands().performPrefixedCommand(new CommandSourceStack(player, 2), line);
    }

    /** A player whose saved data holds this erosion level and these effects logs in. */
    private static ServerPlayer loggedIn(ServerLevel level, int erosionLevel, String... effects) {
        ServerPlayer player = TestHost.unlockedPlayer(level);
        // The data is written before the login event, so the login sync has something to send.
        CompoundTag zzz = player.getPersistentData().m_128469_("zzz");
        zzz.m_128405_(ErosionSystem.LEVEL_KEY, erosionLevel);
        ListTag list = new ListTag();
        for (String id : effects) {
            list.add(StringTag.m_129297_(id));
        }
        zzz.m_128365_(ErosionSystem.EFFECTS_KEY, list);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** The translation keys of the effect's tooltip once the mod has gathered it. */
    private static List<String> tooltip(MobEffect effect) {
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        elements.add(Either.left(Component.m_237115_(effect.getDescriptionId())));
        MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(ItemStack.EMPTY, elements));
        // orElseThrow and the casts expect every gathered element to be a translatable text
        // component; any other element fails the test.
        return elements.stream().map(e -> ((TranslatableContents) ((MutableComponent) e.left().orElseThrow()).m_214077_()).m_237508_())
                .toList();
    }

    @Test
    void loginAndEachChangeSendTheEffectsToTheClient() {
        ServerLevel level = TestHost.level();
        loggedIn(level, 0, "weaken");
        assertEquals(List.of("weaken"), ErosionClientData.get());
        // Level 0 leaves the client list unenhanced.
        assertFalse(ErosionClientData.isEnhanced());

        ServerPlayer player = loggedIn(level, 4, "weaken", "deter", "greed", "fatigue");
        command(level, player, "/zzz erosion effect rejection");
        assertEquals(List.of("weaken", "deter", "greed", "fatigue", "rejection"), ErosionClientData.get());
        // Adding an effect resends the whole list, still unenhanced at level 4.
        assertFalse(ErosionClientData.isEnhanced());
        command(level, player, "/zzz erosion value 100");
        assertEquals(5, ErosionSystem.getLevel(player));
        // The enhanced flag turns on when the level reaches 5.
        assertTrue(ErosionClientData.isEnhanced());
    }

    @Test
    void anotherPlayersSyncLeavesTheClientPlayersEffects() {
        ServerLevel level = TestHost.level();
        ServerPlayer first = loggedIn(level, 2, "weaken");
        ServerPlayer second = loggedIn(level, 2, "greed");
        // The client player is set to first, so the sync for second must be ignored.
        Minecraft.m_91087_().f_91074_ = first;
        command(level, first, "/zzz erosion effect deter");
        command(level, second, "/zzz erosion effect fatigue");
        // fatigue, which was added to second, is absent.
        assertEquals(List.of("weaken", "deter"), ErosionClientData.get());
    }

    @Test
    void erosionTooltipsListTheEffectsWhileAltIsHeld() {
        ServerLevel level = TestHost.level();
        loggedIn(level, 5, "weaken", "fatigue");
        Screen.setKeysDown(true, false);
        // With only the first key flag down, the tooltip keeps just the effect's name.
        assertEquals(List.of("effect.zzz.erosion"), tooltip(ZzzMobEffects.EROSION.get()));

        Screen.setKeysDown(false, true);
        // At level 5, fatigue shows its enhanced name and description while weaken keeps the plain
        // keys.
        assertEquals(List.of("effect.zzz.erosion_severe", "message.zzz.erosion.list_header",
                "erosion.zzz.weaken", "erosion.zzz.weaken.desc",
                "erosion.zzz.fatigue.enhanced", "erosion.zzz.fatigue.desc.enhanced"), tooltip(ZzzMobEffects.EROSION_SEVERE.get()));
        // The suppression tooltip splits the list: weaken after the suppressed header and penalty
        // line, fatigue after the active header.
        assertEquals(List.of("effect.zzz.erosion_suppression", "message.zzz.erosion.suppressed.header",
                "message.zzz.erosion.suppressed.penalty", "erosion.zzz.weaken", "erosion.zzz.weaken.desc",
                "message.zzz.erosion.active.header", "erosion.zzz.fatigue.enhanced", "erosion.zzz.fatigue.desc.enhanced"),
                tooltip(ZzzMobEffects.EROSION_SUPPRESSION.get()));
        // XUAN_MO gets nothing added.
        assertEquals(List.of("effect.zzz.xuanmo"), tooltip(ZzzMobEffects.XUAN_MO.get()));

        loggedIn(level, 1);
        // A login with no effects replaces the list, and each section then shows the none line.
        assertEquals(List.of("effect.zzz.erosion", "message.zzz.erosion.list_header", "message.zzz.erosion.none"),
                tooltip(ZzzMobEffects.EROSION.get()));
        assertEquals(List.of("effect.zzz.erosion_suppression", "message.zzz.erosion.suppressed.header",
                "message.zzz.erosion.suppressed.penalty", "message.zzz.erosion.none",
                "message.zzz.erosion.active.header", "message.zzz.erosion.none"), tooltip(ZzzMobEffects.EROSION_SUPPRESSION.get()));
    }
}
