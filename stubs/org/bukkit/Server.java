// Bukkit stand-in: the host; main is the example of README.md.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scoreboard.*;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();
	private final Scoreboard scoreboard = new Scoreboard();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private JavaPlugin plugin;

	public PluginManager getPluginManager() { return pluginManager; }
	public Messenger getMessenger() { return messenger; }
	public ScoreboardManager getScoreboardManager() { return () -> scoreboard; }
	/**
	 * Any name yields a world here, while Bukkit gives null for a world that isn't loaded.
	 */
	public World getWorld(String name) { return worlds.computeIfAbsent(name, key -> () -> key); }
	public Player getPlayer(String name) { return players.get(name); }

	// Loads and enables the class that plugin.yml names.
	public JavaPlugin load(File plugins) throws Exception
	{
		Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
		plugin.init(this, new File(plugins, description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, boolean op) { return players.computeIfAbsent(name, key -> new Player(key, op)); }

	public void dispatch(Player player, String line)
	{
		// The first word after the slash goes straight to the loaded plugin as its label, with no
		// lookup of registered commands.
		String[] words = line.substring(1).split(" ");
		plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		JavaPlugin plugin = server.load(new File(args.length > 0 ? args[0] : "plugins"));
		Player alice = server.join("alice", true);
		Player bob = server.join("bob", false);
		server.dispatch(alice, "/eg perm bob joincommand");
		server.dispatch(alice, "/eg perm bob joinsign");
		server.dispatch(bob, "/endersgame");
		Block sign = new Block(new Location(server.getWorld("world"), 10, 64, 5), Material.WALL_SIGN);
		server.pluginManager.callEvent(new PlayerInteractEvent(bob, Action.RIGHT_CLICK_BLOCK, sign));
		server.pluginManager.callEvent(new BlockBreakEvent(sign, bob));
		server.pluginManager.callEvent(new BlockBreakEvent(sign, alice));
		plugin.onDisable();
	}
}
