// Stand-in for Fabric API's attachment registry.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.resources.Identifier;

/**
 * Callback gets the type, unlike Fabric API's builder.
 */
public class AttachmentRegistry {
	public static final Map<String, AttachmentType<?>> TYPES = new HashMap<>();

	public static <A> AttachmentType<A> create(Identifier id, Consumer<AttachmentType<A>> builder) {
		AttachmentType<A> type = new AttachmentType<>();
		type.id = id;
		builder.accept(type);
		TYPES.put(id.toString(), type);
		return type;
	}
}
