/*
 * Sends lobby players to another server through the "BungeeCord" plugin channel, either when they
 * right-click a registered sign or when they run the bare eg or endersgame command. Registered
 * signs live in signLoc, keyed by block location. onEnable fills it from numbered config entries,
 * onPlayerBreakBlock lets only ops remove entries, and onDisable writes what remains back. Both
 * join paths read the destination from the targetServer config key and pass it to sendToServer.
 * The perm subcommand grants or revokes endersgame permissions on an online player through an
 * attachment owned by this plugin.
 */
package EvnoNo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

public class EvnoNo_2 extends JavaPlugin implements Listener{

	public boolean start = true;
	public boolean messagestoppa = true;
	public HashMap<Player, ItemStack[]> inventory = new HashMap<Player, ItemStack[]>();
	public HashMap<Player, ItemStack[]> armor = new HashMap<Player, ItemStack[]>();
	public Map<Player, Boolean> wait = new ConcurrentHashMap<Player, Boolean>();
	public Map<Player, Vector> velocity = new ConcurrentHashMap<Player, Vector>();
	public Map<Arrow, String> arrows = new ConcurrentHashMap<Arrow, String>();	
	public Map<OfflinePlayer, Block> frozen = new ConcurrentHashMap<OfflinePlayer, Block>();
	public Map<Player, Location> joinLoc = new ConcurrentHashMap<Player, Location>();
	public Map<Location, String> signLoc = new ConcurrentHashMap<Location, String>();
	public Map<Player, String> lobbyList = new ConcurrentHashMap<Player, String>();
	public Map<Block, String> gates = new ConcurrentHashMap<Block, String>();
	public Map<Player, Location> spectator = new ConcurrentHashMap<Player, Location>();
	public int redfroz = 0;
	public int bluefroz = 0;
	
	public void onEnable()
	{
		// The outgoing channel must be registered here before sendToServer can send plugin
		// messages on it.
		this.getServer().getPluginManager().registerEvents(this, this);
		this.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		// Sets launch_speed to 4 only when the key is absent; the save that follows writes it to
		// the config file.
		if (!this.getConfig().contains("launch_speed"))
		{
			this.getConfig().set("launch_speed", 4);
		}
		this.saveConfig();
		// onPlayerInteract reads the teams Red and Blue, so they must exist.
		for (String team : new String[] {"Red", "Blue"})
		{
			if (this.getServer().getScoreboardManager().getMainScoreboard().getTeam(team) == null)
			{
				this.getServer().getScoreboardManager().getMainScoreboard().registerNewTeam(team);
			}
		}
		// Reads sign1, sign2 and so on until the first missing index, so if only sign1 and sign3
		// exist, only sign1 is loaded. Each entry holds world, x, y, z and value.
		int i = 1;
		while (this.getConfig().contains("sign" + Integer.toString(i)))
		{
			World world = this.getServer().getWorld(this.getConfig().getString("sign" + Integer.toString(i) + ".world"));
			Location loc = new Location(world, this.getConfig().getDouble("sign" + Integer.toString(i) + ".x"), this.getConfig().getDouble("sign" + Integer.toString(i) + ".y"), this.getConfig().getDouble("sign" + Integer.toString(i) + ".z"));
			String value = this.getConfig().getString("sign" + Integer.toString(i) + ".value");
			signLoc.put(loc, value);
			i++;
		}
	}

	public void onDisable()
	{
		int i = 1;
		// Clears the same consecutive sign keys as onEnable, stopping at the first gap, then writes
		// the signs still in signLoc back as sign1, sign2, and so on, and saves the config.
		while (this.getConfig().contains("sign" + Integer.toString(i)))
		{
			this.getConfig().set("sign" + Integer.toString(i), null);
			i++;
		}
		i = 1;
		// Iteration order of the concurrent map is unspecified, so signs may get different index
		// numbers on each save.
		for (Location loc : signLoc.keySet())
		{
			this.getConfig().set("sign" + Integer.toString(i) + ".world", loc.getWorld().getName());
			this.getConfig().set("sign" + Integer.toString(i) + ".x", loc.getX());
			this.getConfig().set("sign" + Integer.toString(i) + ".y", loc.getY());
			this.getConfig().set("sign" + Integer.toString(i) + ".z", loc.getZ());
			this.getConfig().set("sign" + Integer.toString(i) + ".value", signLoc.get(loc));
			i++;
		}
		this.saveConfig();
	}
	
	/**
	 * Builds a "Connect" request with two modified-UTF-8 strings, the word Connect and then the
	 * server name, and sends the bytes over the given player's connection.
	 */
	public void sendToServer(Player player, String server)
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		 
		try
		{
		    out.writeUTF("Connect");
		    out.writeUTF(server);
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
		 
		player.sendPluginMessage(this, "BungeeCord", b.toByteArray());
	}
	
	@EventHandler
	public void onPlayerBreakBlock(BlockBreakEvent event)
	{
		Block block = event.getBlock();
		Player player = event.getPlayer();
		// The lookup uses Location equality, so it only matches when a stored key has the block's
		// own world and whole-number coordinates.
		if (signLoc.containsKey(block.getLocation()))
		{
			if (player.isOp())
			{
				signLoc.remove(block.getLocation());
				player.sendMessage(ChatColor.BLUE + "You have succesfully removed an Enders Game sign!");
			}
			else
			{
				// Cancelling keeps both the sign block and its map entry in place for non-ops.
				event.setCancelled(true);
				player.sendMessage(ChatColor.DARK_RED + "Only Ops can remove join signs!");
			}
		}
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Action action = event.getAction();
		Team red = this.getServer().getScoreboardManager().getMainScoreboard().getTeam("Red");
		Team blue = this.getServer().getScoreboardManager().getMainScoreboard().getTeam("Blue");
		Player player = event.getPlayer();
		if ((action == Action.RIGHT_CLICK_BLOCK) && (event.getClickedBlock() != null))//Check if the event is a block interact, and if the block is not null
		{	
			// Any one of the three checks is enough: the join.sign permission, the
			// can_join_by_default config flag, or op status.
			if (player.hasPermission("endersgame.join.sign") || this.getConfig().getBoolean("can_join_by_default") || player.isOp())
			{
				if ((event.getClickedBlock().getType() == Material.WALL_SIGN || event.getClickedBlock().getType() == Material.SIGN_POST) && signLoc.containsKey(event.getClickedBlock().getLocation()))//If the block is a wall sign or sign post and has an Enders Game string value
				{
					// Only players on neither team are sent; their current position goes into
					// joinLoc before the transfer.
					if (!red.hasPlayer(player) && !blue.hasPlayer(player))
					{
						joinLoc.put(player, player.getLocation());
						this.sendToServer(player, this.getConfig().getString("targetServer"));
					}
				}
			}
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (sender instanceof Player)
		{
			Player player = (Player)sender;
			// The perm path runs only when the named target is online. Otherwise, and whenever it
			// does not return, control falls through to the label check below, which acts only
			// when there are no arguments.
			if (args.length > 0 && args[0].equalsIgnoreCase("perm") && (args.length > 1) && (this.getServer().getPlayer(args[1]) != null))
			{
				Player permee  = this.getServer().getPlayer(args[1]);
				if (player.hasPermission("endersgame.admin") || player.isOp())
				{
					if (args.length > 2)
					{
						// Maps the short keyword to a permission suffix under endersgame. An
						// unknown keyword returns false without applying anything.
						String attach = "";
						if (args[2].equalsIgnoreCase("*"))
						{
							attach = "*";
						}
						else if (args[2].equalsIgnoreCase("setup"))
						{
							attach = "setup";
						}
						else if (args[2].equalsIgnoreCase("joinall"))
						{
							attach = "join.*";
						}
						else if (args[2].equalsIgnoreCase("joinsign"))
						{
							attach = "join.sign";
						}
						else if (args[2].equalsIgnoreCase("joincommand"))
						{
							attach = "join.command";
						}
						else if (args[2].equalsIgnoreCase("admin"))
						{
							attach = "admin";
						}
						else
						{
							player.sendMessage(ChatColor.DARK_RED + "Invalid arguments!");
							return false;
						}
						String last = "";
						String take = "been given";
						boolean value = true;
						// A fourth argument of false or take revokes the permission. For example,
						// perm <name> joinsign take applies endersgame.join.sign as false and
						// tells the target "You have had the permission endersgame.join.sign taken
						// away!".
						if (args.length > 3 && (args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("take")))
						{
							value = false;
							take = "had";
							last = " taken away";
						}
						// The attachment is tied to this plugin, so it holds only as long as the
						// plugin and the player's session do.
						permee.addAttachment(this, "endersgame." + attach, value);
						player.sendMessage(ChatColor.BLUE + "Permission succesfully applied!");
						permee.sendMessage(ChatColor.BLUE + "You have " + take + " the permission endersgame." + attach + last + "!");
						return true;
					}
					else
					{
						player.sendMessage(ChatColor.DARK_RED + "Not enough arguments!");
					}
				}
				else
				{
					player.sendMessage(ChatColor.DARK_RED + "You are not an admin!");
				}
			}
			if (label.equalsIgnoreCase("eg") || label.equalsIgnoreCase("endersgame"))
			{
				if (args.length == 0)
				{
					if (player.hasPermission("endersgame.join.command"))
					{
						// Stores the player's armor before the transfer; the sign path stores
						// joinLoc instead.
						armor.put(player, player.getInventory().getArmorContents());
						//Main Game Server name
						this.sendToServer(player, this.getConfig().getString("targetServer"));
						return true;
					}
				}
			}
		}	
		// Returning false makes Bukkit show the command's usage message, which includes non-player
		// senders and denied joins.
		return false;
	}  
}
