// Stand-in for Minecraft's block position.
package net.minecraft.core;

import java.util.*;

public record BlockPos(int x, int getY, int z) {
	public BlockPos offset(int dx, int dy, int dz) {
		return new BlockPos(x + dx, getY + dy, z + dz);
	}

	public BlockPos immutable() {
		return this;
	}

	/**
	 * Each position is a distinct object here; Minecraft reuses one mutable position, which
	 * callers must copy with immutable().
	 */
	public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
		List<BlockPos> box = new ArrayList<>();
		for (int x = from.x; x <= to.x; x++) {
			for (int y = from.getY; y <= to.getY; y++) {
				for (int z = from.z; z <= to.z; z++) {
					box.add(new BlockPos(x, y, z));
				}
			}
		}
		return box;
	}

	@Override
	public String toString() {
		return x + " " + getY + " " + z;
	}
}
