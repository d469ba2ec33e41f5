// Stand-in for Minecraft's blocks: the pickaxe tier they need, and tags.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.world.level.block.state.BlockState;

public enum Block {
	AIR(0),
	OAK_LOG(0, "minecraft:logs"),
	BIRCH_LOG(0, "minecraft:logs"),
	OAK_LEAVES(0, "minecraft:leaves"),
	NETHER_WART_BLOCK(0, "minecraft:wart_blocks"),
	/**
	 * Coal ore needs tier 1 here; Minecraft lets any pickaxe mine it.
	 */
	COAL_ORE(1, "c:ores", "c:ores/coal"),
	IRON_ORE(1, "c:ores", "c:ores/iron"),
	DEEPSLATE_IRON_ORE(1, "c:ores", "c:ores/iron"),
	DIAMOND_ORE(2, "c:ores", "c:ores/diamond");

	public final int tier;
	public final Set<String> tags;

	Block(int tier, String... tags) {
		this.tier = tier;
		this.tags = Set.of(tags);
	}

	public String id() {
		return "minecraft:" + name().toLowerCase();
	}

	public BlockState defaultBlockState() {
		return new BlockState(this, false);
	}
}
