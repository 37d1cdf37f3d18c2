// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block), written for this project: air, stone for a floor, and the snow layer the mod places.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block f_50016_ = new Block(false, true);
    public static final Block STONE = new Block(true, false);
    public static final Block f_50125_ = new Block(false, true);

    private Blocks() {
    }
}
