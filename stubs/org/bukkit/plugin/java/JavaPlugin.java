// Bukkit stand-in: a plugin with its server and config.
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	private Server server;
	private FileConfiguration config;

	// The host's part; the config is the jar's while the data folder has none.
	public void init(Server server, File folder) throws IOException
	{
		this.server = server;
		File file = new File(folder, "config.yml");
		try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml"))
		{
			config = new FileConfiguration(file, new Yaml().load(in));
		}
	}

	public Server getServer() { return server; }
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(); }
	public void onEnable() { }
	public void onDisable() { }
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
