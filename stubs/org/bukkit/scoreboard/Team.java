// Bukkit stand-in.
package org.bukkit.scoreboard;

import java.util.*;

import org.bukkit.OfflinePlayer;

public class Team
{
	private final Set<OfflinePlayer> players = new HashSet<>();

	public boolean hasPlayer(OfflinePlayer player) { return players.contains(player); }
}
