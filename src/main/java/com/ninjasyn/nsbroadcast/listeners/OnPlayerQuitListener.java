/*
 * On quit, removes the departing player from the plugin's player list through the NSBroadcast
 * instance given at construction.
 */
package main.java.com.ninjasyn.nsbroadcast.listeners;

import main.java.com.ninjasyn.nsbroadcast.NSBroadcast;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnPlayerQuitListener implements Listener
{
  private NSBroadcast main;
  
  public OnPlayerQuitListener(NSBroadcast plugin)
  {
    main = plugin;
  }
  
  @EventHandler
  public void onPlayerQuit(PlayerQuitEvent event)
  {
    Player p = event.getPlayer();
    
    // The mute list is not touched here, so a mute entry stays after quitting.
    main.removePlayer(p);
  }
}
