// Stand-in for Minecraft's world: air where nothing is set.
package net.minecraft.world.level;

import java.util.HashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level extends HashMap<BlockPos, BlockState> {
	public BlockState getBlockState(BlockPos pos) {
		return getOrDefault(pos, Block.AIR.defaultBlockState());
	}
}
