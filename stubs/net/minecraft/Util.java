// Stand-in for Minecraft 1.20.1 (net.minecraft), written for this project: only the millisecond clock.
package net.minecraft;

public final class Util {
    private Util() {
    }

    public static long m_137550_() {
        return System.nanoTime() / 1000000L;
    }
}
