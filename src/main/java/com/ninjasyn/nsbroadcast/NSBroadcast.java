/*
 * Bukkit plugin that loads config.yml, reads rolling and login broadcasts into two lists of
 * Broadcast, and schedules them on the server thread. onEnable must load the config before the
 * readers run, because they read through getConfig. Rolling broadcasts are scheduled once at
 * enable and, if repeat is set, reschedule themselves after each send; login broadcasts are
 * scheduled per player by the join listener. Both paths share the mute list and check it only when
 * a task fires.
 */
package main.java.com.ninjasyn.nsbroadcast;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Set;

import main.java.com.ninjasyn.nsbroadcast.commands.NSBroadcastCommand;
import main.java.com.ninjasyn.nsbroadcast.listeners.OnPlayerJoinListener;
import main.java.com.ninjasyn.nsbroadcast.listeners.OnPlayerQuitListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class NSBroadcast extends JavaPlugin
{
	LinkedList<Broadcast> rollingBroadcastList;
	LinkedList<Broadcast> loginBroadcastList;

	// Config Stuff
	private File configFile;
	private FileConfiguration config;

	// Player Stuff
	LinkedList<Player> playerList;
	/**
	 * Players who muted broadcasts; only broadcasts with allow-mute set consult it.
	 */
	LinkedList<Player> playerMuteList;

	@Override
	public void onEnable()
	{
		// Config
		createConfig();

		// Variables
		rollingBroadcastList = new LinkedList<Broadcast>();
		loginBroadcastList = new LinkedList<Broadcast>();
		// Kept current by the join and quit listeners, but sending uses Bukkit.getOnlinePlayers
		// instead.
		playerList = new LinkedList<Player>();
		playerMuteList = new LinkedList<Player>();

		// Listeners
		getServer().getPluginManager().registerEvents(new OnPlayerJoinListener(this), this);
		getServer().getPluginManager().registerEvents(new OnPlayerQuitListener(this), this);

		// Commands
		getCommand("nsb").setExecutor(new NSBroadcastCommand(this));

		// Broadcasts
		getRollingBroadcastsFromConfig();

		getLoginBroadcastsFromConfig();

		// Must follow the config readers; with empty lists nothing would be scheduled.
		StartRollingBroadcasts();
	}

	@Override
	public void onDisable()
	{
	}
	
	/**
	 * Overrides JavaPlugin.getConfig so callers get the YamlConfiguration loaded by createConfig;
	 * it is null until createConfig runs.
	 */
	public FileConfiguration getConfig()
	{
		return config;
	}
	
	public void addPlayer(Player p)
  {
    // LinkedList allows duplicates, so this check keeps each player listed at most once.
    if ( !playerList.contains(p) )
    {
      playerList.add(p);
    }
  }
	
	public void removePlayer(Player p)
  {
    if ( playerList.contains(p) )
    {
      playerList.remove(p);
    }
  }
	
	public void addPlayerToMuteList(Player p)
  {
    // A repeated mute leaves the list unchanged and only tells the player.
    if ( !playerMuteList.contains(p) )
    {
      playerMuteList.add(p);
      p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You have successfully muted broadcasts."));
    }
    else
    {
      p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&6Broadcasts are already muted."));
    }
  }
	
	public void removePlayerFromMuteList(Player p)
  {
    if ( playerMuteList.contains(p) )
    {
      playerMuteList.remove(p);
      p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You have successfully unmuted broadcasts."));
    }
    else
    {
      p.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&6Broadcasts are already unmuted."));
    }
  }

	private void createConfig()
	{
		configFile = new File(getDataFolder(), "config.yml");

		// Copies the bundled config.yml only when no file exists, so an edited file is never
		// overwritten; mkdirs creates the data folder first.
		if (!configFile.exists())
		{
			configFile.getParentFile().mkdirs();
			saveResource("config.yml", false);
		}

		config = new YamlConfiguration();

		try
		{
			// If loading fails the stack trace is printed and the config stays empty, so both
			// section lookups return null and no broadcasts load.
			config.load(configFile);
		} catch (IOException | InvalidConfigurationException e)
		{
			e.printStackTrace();
		}
	}

	public void StartBroadcast(Broadcast b)
	{
	  /**
	   * Schedules a broadcast with a delay of b.getDelay() seconds,
	   * rescheduling it afterwards if b.getRepeat() is set.
	   */
		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
		{
			@Override
			public void run()
			{
				// Sends to every online player, checking the mute list per player only for
				// muteable broadcasts.
				for (Player p : Bukkit.getOnlinePlayers())
				{
					if ( !b.getMutable() )
					{
	          p.sendMessage(ChatColor.translateAlternateColorCodes('&', b.getMessage()));
					}
					else
					{
					  if ( !playerMuteList.contains(p) )
					  {
              p.sendMessage(ChatColor.translateAlternateColorCodes('&', b.getMessage()));
					  }
					}
				}
				
				// Repeating works by scheduling a fresh one-shot task, so each repeating broadcast
				// has one pending task; a delay of 300 gives 6000 ticks between sends.
				if ( b.getRepeat() == true )
				{
					StartBroadcast(b);
				}
			}
		}, 20 * b.getDelay()); // 20 ticks per second, number of seconds until broadcast.
	}

	private void getRollingBroadcastsFromConfig()
	{
		// Returning here avoids calling getKeys on a missing section.
		if (getConfig().getConfigurationSection("messages.rolling") == null)
		{
			return;
		}
		// getKeys(false) returns only direct children, so messages.rolling.welcome.delay yields a
		// broadcast named welcome.
		Set<String> keys = getConfig().getConfigurationSection("messages.rolling").getKeys(false);

		if (!keys.isEmpty())
		{
			for (String name : keys)
			{
				// info
				int delay = getConfig().getInt("messages.rolling." + name + ".delay");
				// Absent entries fall back to Bukkit defaults: delay 0 sends on the next tick,
				// flags read false, message reads null.
				boolean repeat = getConfig().getBoolean("messages.rolling." + name + ".repeat");
				boolean mutable = getConfig().getBoolean("messages.rolling." + name + ".allow-mute");
				String message = getConfig().getString("messages.rolling." + name + ".message");

				// Add info to a list for use later.
				rollingBroadcastList.add(new Broadcast(name, delay, repeat, mutable, message));
			}
		}
	}

	public void StartRollingBroadcasts()
	{
		// Each call adds independent tasks, so calling this again would double every rolling
		// broadcast.
		for (Broadcast b : rollingBroadcastList)
		{
			StartBroadcast(b);
		}
	}
	
	private void getLoginBroadcastsFromConfig()
  {
    if (getConfig().getConfigurationSection("messages.login") == null)
    {
      return;
    }
    Set<String> keys = getConfig().getConfigurationSection("messages.login").getKeys(false);

    if (!keys.isEmpty())
    {
      for (String name : keys)
      {
        // info
        int delay = getConfig().getInt("messages.login." + name + ".delay");
        // Login broadcasts read no repeat key and are always built with repeat false.
        boolean mutable = getConfig().getBoolean("messages.login." + name + ".allow-mute");
        String message = getConfig().getString("messages.login." + name + ".message");
        
        // Add info to a list for use later.
        loginBroadcastList.add(new Broadcast(name, delay, false, mutable, message));
      }
    }
  }
  
  public void StartLoginBroadcasts(Player p)
  {
    // Schedules one task per login broadcast for this player, each delay counted from the moment
    // of the call.
    for (Broadcast b : loginBroadcastList)
    {
      getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
      {
        @Override
        public void run()
        {
          // Without allow-mute the message reaches the player, muted or not. Mute is checked when
          // the task fires, so muting during the wait suppresses a muteable message.
          if ( !b.getMutable() || !playerMuteList.contains(p) )
          {
              p.sendMessage(ChatColor.translateAlternateColorCodes('&', b.getMessage()));
          }
        }
      }, 20 * b.getDelay()); // 20 ticks per second, number of seconds until broadcast.
    }
  }
}
