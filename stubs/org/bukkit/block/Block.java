// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block
{
	private final Location location;
	private final Material type;

	/**
	 * Type fixed here; Bukkit's can change.
	 */
	public Block(Location location, Material type) { this.location = location; this.type = type; }
	public Location getLocation() { return location; }
	public Material getType() { return type; }
}
