// Stand-in for Minecraft's registries: their tag folders.
package net.minecraft.core.registries;

public interface Registries {
	String BLOCK = "block";
}
