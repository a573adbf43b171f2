/*
 * Serves the player command: one argument, mute or unmute in any letter case, adds the sender to
 * or removes them from the plug-in's mute list. Console senders, other argument counts or other
 * words return false, so the usage is shown.
 */
package main.java.com.ninjasyn.nsbroadcast.commands;

import main.java.com.ninjasyn.nsbroadcast.NSBroadcast;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NSBroadcastCommand implements CommandExecutor
{
	private NSBroadcast main;
	
	public NSBroadcastCommand(NSBroadcast plugin)
	{
		main = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if ( !(sender instanceof Player) || args.length != 1 )
		{
			return false;
		}
		
		if ( args[0].equalsIgnoreCase("mute") )
		{
			main.addPlayerToMuteList((Player) sender);
			return true;
		}
		
		if ( args[0].equalsIgnoreCase("unmute") )
		{
			main.removePlayerFromMuteList((Player) sender);
			return true;
		}
		
		return false;
	}
}
