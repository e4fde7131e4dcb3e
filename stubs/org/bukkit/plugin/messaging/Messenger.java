// Bukkit stand-in.
package org.bukkit.plugin.messaging;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class Messenger
{
	private final Set<String> channels = new HashSet<>();

	/**
	 * Ignores plugin; Bukkit validates both arguments.
	 */
	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) { channels.add(channel); }
	public boolean isOutgoingChannelRegistered(String channel) { return channels.contains(channel); }
}
