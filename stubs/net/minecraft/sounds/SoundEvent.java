// Stand-in for Minecraft 1.20.1 (net.minecraft.sounds), written for this project: a named sound, never played.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
