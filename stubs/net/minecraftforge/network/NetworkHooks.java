// Stand-in for Minecraft Forge 1.20.1 (net.minecraftforge.network), written for this project: opens a menu on the server and its screen on the client of this one process.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        AbstractContainerMenu menu = player.openMenu(provider);
        extraDataWriter.accept(new FriendlyByteBuf(Unpooled.buffer()));
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == player) {
            MenuScreens.open(menu.getType(), minecraft, menu.containerId, provider.getDisplayName());
        }
    }
}
