// Stand-in for Fabric API's data generator: keeps the packs it created.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.*;

public final class FabricDataGenerator {
	public final List<Pack> packs = new ArrayList<>();

	public Pack createPack() {
		packs.add(new Pack());
		return packs.get(packs.size() - 1);
	}

	public static final class Pack {}
}
