/*
 * Builds a menu made only of the player's 36 inventory slots: three rows of main inventory, then
 * the hotbar, each slot 18 pixels from the next. provider() pairs this constructor with a
 * translated title so the menu can be opened.
 */
package com.pritano.zzz.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Marcel trade menu: only the player's inventory, laid out where MasaierTradeScreen draws its slots.
 */
public class MasaierTradeMenu extends AbstractContainerMenu {

    public MasaierTradeMenu(int id, Inventory inv) {
        super(MasaierTradeMenus.MASAIER_TRADE.get(), id);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Adding 9 skips the hotbar indices. Row 1, col 2 gives inventory slot 20 at x 49,
                // y 122.
                addSlot(new Slot(inv, col + row * 9 + 9, 13 + col * 18, 104 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits at y 162, 4 pixels below the bottom edge (158) of the third row.
            addSlot(new Slot(inv, col, 13 + col * 18, 162));
        }
    }

    public static MenuProvider provider() {
        return new SimpleMenuProvider((id, inv, player) -> new MasaierTradeMenu(id, inv),
                Component.m_237115_("item.zzz.marcel_modified_part"));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
