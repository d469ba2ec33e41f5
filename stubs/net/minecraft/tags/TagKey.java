// Stand-in for Minecraft's tag: own tags, else the data pack's.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.util.Set;
import net.minecraft.resources.Identifier;

public record TagKey<T>(String registry, Identifier location) {
	public static <T> TagKey<T> create(String registry, Identifier location) {
		return new TagKey<>(registry, location);
	}

	public boolean contains(String id, Set<String> ownTags) {
		InputStream file = TagKey.class.getResourceAsStream(
				"/data/" + location.getNamespace() + "/tags/" + registry + "/" + location.getPath() + ".json");
		// Tag files are reread on every call, and object entries, which Minecraft allows as
		// optional ids, are not handled.
		return ownTags.contains(location.toString()) || file != null && JsonParser.parseReader(new InputStreamReader(file))
				.getAsJsonObject().getAsJsonArray("values").asList().stream().map(JsonElement::getAsString)
				.anyMatch(entry -> entry.equals(id) || entry.startsWith("#")
						&& create(registry, Identifier.parse(entry.substring(1))).contains(id, ownTags));
	}
}
