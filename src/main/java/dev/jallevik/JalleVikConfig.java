package dev.jallevik;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class JalleVikConfig {
	public enum Activation {
		SNEAKING,
		NOT_SNEAKING,
		ALWAYS
	}

	public boolean enableTrees = true;
	public boolean enableOres = true;
	public Activation activation = Activation.SNEAKING;
	/** Hard cap on how many blocks one break can cascade into. */
	public int maxBlocks = 64;
	/** Stop cascading once the held tool is within 2 durability points of breaking. */
	public boolean protectTools = true;
	/** Only chop trees that have natural leaves or wart blocks in reach — skips player-built "logs". */
	public boolean treesRequireLeaves = true;

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static JalleVikConfig load() {
		Path path = FabricLoader.getInstance().getConfigDir().resolve("jallevik.json");
		JalleVikConfig config = new JalleVikConfig();
		try {
			if (Files.exists(path)) {
				// An empty file parses to null and keeps defaults. Fields missing from the file
				// keep the values set by the no-arg constructor.
				JalleVikConfig read = GSON.fromJson(Files.readString(path), JalleVikConfig.class);
				if (read != null) {
					config = read;
				}
			}
			// A null or unknown activation value in the file reads as null; fall back to the default.
			if (config.activation == null) {
				config.activation = Activation.SNEAKING;
			}
			// The file is rewritten on every load, so new fields appear with their defaults and
			// invalid activation values are normalised.
			Files.writeString(path, GSON.toJson(config));
		} catch (IOException | RuntimeException e) {
			JalleVik.LOGGER.error("Could not read {}, using defaults", path, e);
		}
		return config;
	}
}
