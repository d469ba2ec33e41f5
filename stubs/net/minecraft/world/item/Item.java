// Stand-in for Minecraft's items.
package net.minecraft.world.item;

import java.util.Set;

public enum Item {
	AIR(0, 0),
	/**
	 * Tier 0 here, though Minecraft's iron axe is iron tier.
	 */
	IRON_AXE(250, 0, "minecraft:axes"),
	STONE_PICKAXE(131, 1, "minecraft:pickaxes"),
	IRON_PICKAXE(250, 2, "minecraft:pickaxes");

	public final int maxDamage;
	public final int tier;
	public final Set<String> tags;

	Item(int maxDamage, int tier, String... tags) {
		this.maxDamage = maxDamage;
		this.tier = tier;
		this.tags = Set.of(tags);
	}

	public String id() {
		return "minecraft:" + name().toLowerCase();
	}
}
