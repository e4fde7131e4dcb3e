// Bukkit stand-in; hasPermission falls back to op but skips plugin.yml's children.
package org.bukkit.entity;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender, OfflinePlayer
{
	private final String name;
	private final boolean op;
	private final Map<String, Boolean> permissions = new HashMap<>();

	public Player(String name, boolean op) { this.name = name; this.op = op; }
	public boolean isOp() { return op; }
	public boolean hasPermission(String permission) { return permissions.getOrDefault(permission, op); }
	public void addAttachment(JavaPlugin plugin, String permission, boolean value) { permissions.put(permission, value); }
	/**
	 * Always the same spot in no world, while a real player's location follows where they stand.
	 */
	public Location getLocation() { return new Location(null, 0, 64, 0); }
	public PlayerInventory getInventory() { return () -> new ItemStack[4]; }
	public void sendMessage(String text) { System.out.println(name + ": " + text.replaceAll("\u00a7.", "")); }

	// Only on a registered channel, as in Bukkit; the proxy's part reads a Connect.
	public void sendPluginMessage(JavaPlugin plugin, String channel, byte[] message)
	{
		if (!plugin.getServer().getMessenger().isOutgoingChannelRegistered(channel))
		{
			throw new IllegalArgumentException(channel);
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try
		{
			if (in.readUTF().equals("Connect"))
			{
				System.out.println(name + " -> " + in.readUTF());
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
