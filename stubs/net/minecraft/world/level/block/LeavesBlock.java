// Stand-in for Minecraft's leaves.
package net.minecraft.world.level.block;

public interface LeavesBlock {
	String PERSISTENT = "persistent";
}
