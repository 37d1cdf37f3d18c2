// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.state), written for this project: a state is its block, with no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean m_60713_(Block block) {
        return this.block == block;
    }

    public boolean m_247087_() {
        return block.isReplaceable();
    }

    public boolean m_60838_(Level level, BlockPos pos) {
        return block.isSolid();
    }
}
