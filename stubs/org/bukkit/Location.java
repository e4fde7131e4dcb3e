// Bukkit stand-in: equal by world and coordinates.
package org.bukkit;

import java.util.*;

public class Location
{
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	private List<Object> key() { return Arrays.asList(world, x, y, z); }
	/**
	 * Yaw and pitch, which Bukkit also compares, don't exist here.
	 */
	public boolean equals(Object other) { return other instanceof Location && key().equals(((Location) other).key()); }
	public int hashCode() { return key().hashCode(); }
}
