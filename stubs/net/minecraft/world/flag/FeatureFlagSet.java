// Stand-in for Minecraft 1.20.1 (net.minecraft.world.flag), written for this project: an empty marker, no feature toggles.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
