// Stand-in for Minecraft's chat text, unstyled.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString) {
	public static Component literal(String text) {
		return new Component(text);
	}

	public Component append(Component other) {
		return append(other.getString);
	}

	public Component append(String other) {
		return new Component(getString + other);
	}

	/**
	 * The colour is dropped here; Minecraft applies it.
	 */
	public Component withStyle(ChatFormatting style) {
		return this;
	}
}
