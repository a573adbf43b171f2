// Stand-in for Bukkit's JavaPlugin: what the host hands a plug-in, and the calls it makes back.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Map<String, PluginCommand> commands;

	public void init(Server server, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** Copies the plug-in's resource into its data folder, over an existing file only if replace. */
	public void saveResource(String name, boolean replace) {
		Path file = dataFolder.toPath().resolve(name);
		// A missing resource gives a null stream that Files.copy rejects with
		// NullPointerException, and only when copying; Bukkit throws IllegalArgumentException
		// first.
		try (InputStream in = getClass().getResourceAsStream("/" + name)) {
			Files.createDirectories(file.getParent());
			if (replace || !Files.exists(file)) {
				Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
