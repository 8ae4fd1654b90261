// Stand-in: the game's basic packet codecs.
package net.minecraft;

public interface class_9135 {
	class_9139<class_9129, Boolean> field_48547 = new class_9139<>() {
		public void encode(class_9129 buffer, Boolean value) { buffer.writeBoolean(value); }
		public Boolean decode(class_9129 buffer) { return buffer.readBoolean(); }
	};
}
