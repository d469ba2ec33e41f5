// Stand-in for Minecraft's block tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public interface BlockTags {
	/**
	 * Text registry; Minecraft uses a ResourceKey.
	 */
	TagKey<Block> LEAVES = TagKey.create(Registries.BLOCK, Identifier.parse("minecraft:leaves"));
	TagKey<Block> WART_BLOCKS = TagKey.create(Registries.BLOCK, Identifier.parse("minecraft:wart_blocks"));
}
