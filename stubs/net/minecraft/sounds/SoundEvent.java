// Stand-in for Minecraft 1.20.1 (net.minecraft.sounds), written for this project: a sound, never played.
package net.minecraft.sounds;

public record SoundEvent() {
}
