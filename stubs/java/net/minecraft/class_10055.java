// Stand-in: the game's player render state; an outline colour of 0 draws none.
package net.minecraft;

public class class_10055 {
	public int field_61821;
}
