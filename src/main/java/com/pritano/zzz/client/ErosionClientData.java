/*
 * Client-side cache of erosion effect IDs and an enhanced flag. Each call to set replaces both
 * values entirely, and the tooltip handler reads them through get and isEnhanced.
 */
package com.pritano.zzz.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ErosionClientData {
    private static final List<String> EFFECTS = new ArrayList<>();
    private static boolean ENHANCED = false;
    private ErosionClientData() {}
    public static void set(List<String> effects, boolean enhanced) { EFFECTS.clear(); EFFECTS.addAll(effects); ENHANCED = enhanced; }
    /**
     * The view is read-only, but a later set call changes what it shows.
     */
    public static List<String> get() { return Collections.unmodifiableList(EFFECTS); }
    public static boolean isEnhanced() { return ENHANCED; }
}
