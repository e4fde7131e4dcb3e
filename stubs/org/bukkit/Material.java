// Bukkit stand-in.
package org.bukkit;

public enum Material
{
	SIGN, SIGN_POST
}
