/*
 * Defines an item type that adds nothing to the base Item.
 */
package com.pritano.zzz.item.custom;

import net.minecraft.world.item.Item;

public class HanNiuBaItem extends Item {
    public HanNiuBaItem(Properties properties) {
        super(properties);
    }
}
