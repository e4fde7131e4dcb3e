// Bukkit stand-in: a colour's text is its code.
package org.bukkit;

public enum ChatColor
{
	BLUE, DARK_RED;

	public String toString() { return this == BLUE ? "\u00a79" : "\u00a74"; }
}
