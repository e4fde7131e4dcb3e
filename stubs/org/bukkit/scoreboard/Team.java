// Bukkit stand-in. Nothing here puts a player on a team, so no team has one.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public class Team
{
	public boolean hasPlayer(OfflinePlayer player) { return false; }
}
