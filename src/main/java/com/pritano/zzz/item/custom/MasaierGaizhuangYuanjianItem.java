/*
 * Defines an item type that passes its properties straight to Item.
 */
package com.pritano.zzz.item.custom;

import net.minecraft.world.item.Item;

public class MasaierGaizhuangYuanjianItem extends Item {
    public MasaierGaizhuangYuanjianItem(Properties properties) {
        super(properties);
    }
}
