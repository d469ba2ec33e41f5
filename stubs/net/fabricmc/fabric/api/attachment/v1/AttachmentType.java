// Stand-in for Fabric API's attachment type and builder.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;

public class AttachmentType<A> {
	public Identifier id;
	public Codec<A> codec;
	public boolean copyOnDeath;

	/**
	 * Fabric API keeps these on its builder.
	 */
	public AttachmentType<A> persistent(Codec<A> codec) {
		this.codec = codec;
		return this;
	}

	public AttachmentType<A> copyOnDeath() {
		copyOnDeath = true;
		return this;
	}
}
