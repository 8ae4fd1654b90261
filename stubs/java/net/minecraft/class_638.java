// Stand-in: the game's client world: a set of solid block positions.
package net.minecraft;

import java.util.*;

public class class_638 {
	public final Set<List<Integer>> solidBlocks = new HashSet<>();

	// Samples the segment every hundredth of a block.
	public class_239 method_17742(class_3959 context) {
		class_243 a = context.start(), b = context.end();
		double steps = Math.ceil(Math.hypot(Math.hypot(b.x() - a.x(), b.y() - a.y()), b.z() - a.z()) * 100);
		for (double t = 0; t <= 1; t += 1 / steps) {
			if (solidBlocks.contains(List.of((int) Math.floor(a.x() + (b.x() - a.x()) * t), (int) Math.floor(a.y() + (b.y() - a.y()) * t), (int) Math.floor(a.z() + (b.z() - a.z()) * t)))) {
				return new class_239(class_239.class_240.BLOCK);
			}
		}
		return new class_239(class_239.class_240.field_1333);
	}
}
