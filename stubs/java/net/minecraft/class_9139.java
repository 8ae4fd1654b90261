// Stand-in: the game's packet codec.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
	void encode(B buffer, V value);
	V decode(B buffer);

	static <B, C, T> class_9139<B, C> method_56434(class_9139<? super B, T> codec, Function<C, T> from, Function<T, C> to) {
		return new class_9139<>() {
			public void encode(B buffer, C value) { codec.encode(buffer, from.apply(value)); }
			public C decode(B buffer) { return to.apply(codec.decode(buffer)); }
		};
	}
}
