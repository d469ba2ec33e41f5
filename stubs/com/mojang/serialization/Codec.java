// Stand-in for DataFixerUpper's Codec: reads a saved value.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<A>(Function<String, A> decode) {
	public static final Codec<Boolean> BOOL = new Codec<>(Boolean::valueOf);
}
