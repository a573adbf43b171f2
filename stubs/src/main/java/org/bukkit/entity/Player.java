// Stand-in for Bukkit's Player: prints what it is sent while it is online.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	@Override
	public void sendMessage(String message) {
		if (Bukkit.getOnlinePlayers().contains(this)) {
			System.out.println("[" + name + "] " + message);
		}
	}
}
