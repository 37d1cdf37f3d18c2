/*
 * Registers one menu type, masaier_trade, in the "zzz" namespace through a Forge deferred
 * register; MENUS has to be registered on the mod event bus before the entry exists.
 */
package com.pritano.zzz.gui;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MasaierTradeMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "zzz");

    /**
     * The supplier runs at registration time, and its factory builds a MasaierTradeMenu from a
     * window id and the player inventory.
     */
    public static final RegistryObject<MenuType<MasaierTradeMenu>> MASAIER_TRADE =
            MENUS.register("masaier_trade", () -> new MenuType<>(
                    (int id, Inventory inv) -> new MasaierTradeMenu(id, inv), FeatureFlags.f_244332_));
}
