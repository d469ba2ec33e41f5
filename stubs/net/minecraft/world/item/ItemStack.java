// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public class ItemStack {
	public Item item;
	public int damage;

	public ItemStack(Item item, int damage) {
		this.item = item;
		this.damage = damage;
	}

	public boolean is(TagKey<Item> tag) {
		return tag.contains(item.id(), item.tags);
	}

	public boolean isEmpty() {
		// Empty only when the item is air; Minecraft also treats a zero count as empty.
		return item == Item.AIR;
	}

	public boolean isDamageableItem() {
		return item.maxDamage > 0;
	}

	public int getMaxDamage() {
		return item.maxDamage;
	}

	public int getDamageValue() {
		return damage;
	}
}
