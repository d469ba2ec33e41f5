// Stand-in for Fabric API's block break events.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface PlayerBlockBreakEvents {
	Event<After> AFTER = new Event<>();

	interface After {
		/**
		 * Fabric types these as Player and BlockEntity.
		 */
		void afterBlockBreak(Level level, Object player, BlockPos pos, BlockState state, Object blockEntity);
	}
}
