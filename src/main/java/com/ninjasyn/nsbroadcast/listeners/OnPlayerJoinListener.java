/*
 * Adds each joining player to the plugin's player list and schedules that player's login
 * broadcasts, using the NSBroadcast instance given at construction.
 */
package main.java.com.ninjasyn.nsbroadcast.listeners;

import main.java.com.ninjasyn.nsbroadcast.NSBroadcast;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnPlayerJoinListener implements Listener
{
	private NSBroadcast main;
	
	public OnPlayerJoinListener(NSBroadcast plugin)
	{
		main = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event)
	{
	  Player p = event.getPlayer();
	  
	  main.addPlayer(p);
	  // Login scheduling does not read the player list, so order here is free.
	  main.StartLoginBroadcasts(p);
	}
}
