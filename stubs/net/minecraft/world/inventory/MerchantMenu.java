// Stand-in for Minecraft 1.20.1 (net.minecraft.world.inventory), written for this project: a trading menu over a list of offers; no payment slots.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

public class MerchantMenu extends AbstractContainerMenu {
    private final List<MerchantOffer> offers;

    public MerchantMenu(int containerId, List<MerchantOffer> offers) {
        super(null, containerId);
        this.offers = offers;
    }

    public List<MerchantOffer> m_40075_() {
        return offers;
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
