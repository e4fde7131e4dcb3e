// Bukkit stand-in.
package org.bukkit;

public enum Material
{
	WALL_SIGN, SIGN_POST
}
