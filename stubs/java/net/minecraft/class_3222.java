// Stand-in: the game's server player, also the client's own in this one process.
package net.minecraft;

public class class_3222 extends class_1657 {}
