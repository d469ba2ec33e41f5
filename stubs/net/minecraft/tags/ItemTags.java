// Stand-in for Minecraft's item tags.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public interface ItemTags {
	/**
	 * Minecraft passes Registries.ITEM, a ResourceKey.
	 */
	TagKey<Item> AXES = TagKey.create("item", Identifier.parse("minecraft:axes"));
	TagKey<Item> PICKAXES = TagKey.create("item", Identifier.parse("minecraft:pickaxes"));
}
