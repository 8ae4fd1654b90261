// Stand-in: the game's player.
package net.minecraft;

public class class_1657 extends class_11890 {
	public float health;
	public boolean spectator;
	public boolean invisible;
	public class_243 pos;

	public float method_6032() { return health; }
	public boolean method_5805() { return health > 0; }
	public boolean method_7325() { return spectator; }
	/**
	 * The viewer is ignored here, unlike in the game.
	 */
	public boolean method_5756(class_1657 viewer) { return invisible; }
	public class_243 method_5836(float tickProgress) { return new class_243(pos.x(), pos.y() + 1.62, pos.z()); }
}
