package com.pritano.zzz.curios;

/**
 * Constants for Curios slot identifiers registered by this mod.
 */
public final class CuriosSlots {

    /**
     * The Void Hunter slot identifier.
     */
    public static final String VOID_HUNTER = "void_hunter";

    /**
     * The Tactical Prism slot identifier.
     */
    public static final String TACTICAL_PRISM = "tactical_prism";

    private CuriosSlots() {}
}
