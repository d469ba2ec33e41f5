// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import java.util.*;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayer {
	public final Level level;
	public final GameMode gameMode = new GameMode();
	public final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	public ItemStack mainHand = new ItemStack(Item.AIR, 0);
	public boolean shiftKeyDown;

	public ServerPlayer(Level level) {
		this.level = level;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public ItemStack getMainHandItem() {
		return mainHand;
	}

	public boolean hasCorrectToolForDrops(BlockState state) {
		return state.getBlock().tier <= mainHand.item.tier;
	}

	public <A> A getAttachedOrElse(AttachmentType<A> type, A fallback) {
		return (A) attachments.getOrDefault(type, fallback);
	}

	public <A> void setAttached(AttachmentType<A> type, A value) {
		attachments.put(type, value);
	}

	public class GameMode {
		public boolean destroyBlock(BlockPos pos) {
			BlockState state = level.getBlockState(pos);
			if (state.is(Block.AIR)) {
				return false;
			}
			// The block vanishes without drops, and each break costs one durability; Minecraft
			// drops loot and spares tools on blocks that break instantly.
			level.remove(pos);
			if (mainHand.isDamageableItem() && ++mainHand.damage >= mainHand.getMaxDamage()) {
				mainHand.item = Item.AIR;
				mainHand.damage = 0;
			}
			PlayerBlockBreakEvents.AFTER.forEach(listener -> listener.afterBlockBreak(level, ServerPlayer.this, pos, state, null));
			return true;
		}
	}
}
