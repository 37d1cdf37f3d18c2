// Stand-in for Minecraft 1.20.1 (net.minecraft.sounds), written for this project: only the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11911_ = new SoundEvent();

    private SoundEvents() {
    }
}
