// Bukkit stand-in.
package org.bukkit.util;

public class Vector
{
}
