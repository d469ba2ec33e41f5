// Stand-in for Minecraft's block state; leaves have one property.
package net.minecraft.world.level.block.state;

import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock, boolean persistent) {
	public boolean is(Block block) {
		return getBlock == block;
	}

	public boolean is(TagKey<Block> tag) {
		return tag.contains(getBlock.id(), getBlock.tags);
	}

	public Stream<TagKey<Block>> tags() {
		return getBlock.tags.stream().map(tag -> TagKey.create(Registries.BLOCK, Identifier.parse(tag)));
	}

	public <T> T getValueOrElse(String property, T fallback) {
		// The property name is ignored, and only oak leaves report persistent, unlike Minecraft's
		// lookup by property.
		return getBlock == Block.OAK_LEAVES ? (T) (Boolean) persistent : fallback;
	}
}
