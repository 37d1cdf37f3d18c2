/*
 * Holds the shared mod ID and performs common startup by registering the mod's items.
 */
package com.pritano.zzz;

import com.pritano.zzz.item.ZzzItems;

public final class ZzzMod {
    public static final String MOD_ID = "zzz";

    private ZzzMod() {
    }

    public static void init() {
        ZzzItems.register();
    }
}
