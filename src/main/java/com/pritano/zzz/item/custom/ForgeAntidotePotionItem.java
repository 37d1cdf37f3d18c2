package com.pritano.zzz.item.custom;

import com.pritano.zzz.erosion.ErosionSystem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Forge-specific Antidote Potion: removes one level of erosion when consumed.
 */
public class ForgeAntidotePotionItem extends AntidotePotionItem {
    public ForgeAntidotePotionItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * The result of removeOneLevel decides whether the base class shows the used or no_erosion
     * message.
     */
    @Override
    protected boolean onConsume(Player player) {
        return ErosionSystem.removeOneLevel(player);
    }
}
