// Stand-in: the game's packet byte buffer: written at the end, read from the start.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_9129 {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private int read;

	public void writeBoolean(boolean value) { bytes.write(value ? 1 : 0); }
	public boolean readBoolean() { return bytes.toByteArray()[read++] != 0; }
}
