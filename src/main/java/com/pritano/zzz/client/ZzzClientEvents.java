/*
 * Registers, on the client only and during mod-bus client setup, the screen that opens for the
 * Masaier trade menu type.
 */
package com.pritano.zzz.client;

import com.pritano.zzz.ZzzMod;
import com.pritano.zzz.client.gui.MasaierTradeScreen;
import com.pritano.zzz.gui.MasaierTradeMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = ZzzMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ZzzClientEvents {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork queues the pairing to run on the main thread; the lambda builds a new
        // MasaierTradeScreen for each menu opened of this type.
        event.enqueueWork(() ->
                MenuScreens.m_96206_(
                        MasaierTradeMenus.MASAIER_TRADE.get(),
                        (menu, inv, title) -> new MasaierTradeScreen(menu, inv, title)
                ));
    }
}
