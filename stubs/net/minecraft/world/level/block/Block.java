// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block), written for this project: a block is solid or not and has one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final boolean solid;
    private final boolean replaceable;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean solid, boolean replaceable) {
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public BlockState m_49966_() {
        return defaultState;
    }
}
