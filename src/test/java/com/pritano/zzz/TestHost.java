package com.pritano.zzz;

import com.pritano.zzz.client.ErosionClientData;
import com.pritano.zzz.item.ZzzItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

/** Plays the host's part for the tests: the mod is loaded once, as the loader does, and each test gets a new world. */
final class TestHost {
    static {
        try {
            // Runs once per JVM, so every test shares one loaded mod.
            ModLoader.load(ZzzModForge.class, true);
        } catch (ReflectiveOperationException e) {
            // A static initializer can't throw a checked exception, so it is wrapped.
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestHost() {
    }

    static ServerLevel level() {
        // Shift state, client erosion data and the open screen are static and would leak between
        // tests otherwise.
        Screen.setKeysDown(false, false);
        ErosionClientData.set(List.of(), false);
        Minecraft.m_91087_().setScreen(null);
        ServerLevel level = new ServerLevel(new MinecraftServer());
        // Fixed seed so random outcomes repeat from run to run.
        level.m_213780_().setSeed(42L);
        return level;
    }

    static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level, "Tester");
        level.m_7967_(player);
        // Overwritten by every call, so only the newest player is stored there.
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }

    /** A player who has used the Flint Porcelloy, as a player unlocks the mod's content. */
    static ServerPlayer unlockedPlayer(ServerLevel level) {
        ServerPlayer player = player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ZzzItems.FLINT_PORCELLOY.get()));
        player.useItem(InteractionHand.MAIN_HAND);
        // Drops the unlock message so tests count messages from zero.
        player.getMessages().clear();
        return player;
    }

    static List<String> messages(ServerPlayer player) {
        return player.getMessages().stream().map(Component::getString).toList();
    }
}
