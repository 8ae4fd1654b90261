// Stand-in: the game's player-like entity.
package net.minecraft;

public abstract class class_11890 {}
