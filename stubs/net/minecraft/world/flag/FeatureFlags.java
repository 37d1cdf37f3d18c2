// Stand-in for Minecraft 1.20.1 (net.minecraft.world.flag), written for this project: only the default set.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet();

    private FeatureFlags() {
    }
}
