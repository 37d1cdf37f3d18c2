// Stand-in for Minecraft 1.20.1 (net.minecraft.sounds), written for this project: only the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11911_ = new SoundEvent(new ResourceLocation("entity.generic.drink"));

    private SoundEvents() {
    }
}
