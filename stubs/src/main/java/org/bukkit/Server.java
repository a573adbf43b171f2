// Stand-in for the Bukkit server: it loads the plug-in that plugin.yml names, holds the online
// players, the plug-in manager and the scheduler, and runs a console (main).
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final List<Player> online = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server() {
		Bukkit.setServer(this);
	}

	public Collection<Player> getOnlinePlayers() {
		return online;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Enables plugin.yml's main class, with its commands and data folder plugins/NAME. */
	public JavaPlugin load(File plugins) throws Exception {
		YamlConfiguration yml = new YamlConfiguration();
		yml.loadFromString(new String(Server.class.getResourceAsStream("/plugin.yml").readAllBytes(), "UTF-8"));
		for (String name : yml.getConfigurationSection("commands").getKeys(false)) {
			commands.put(name, new PluginCommand(yml.getString("commands." + name + ".usage")));
		}
		// Class.forName uses the server's own class loader here, whereas Bukkit loads each plug-in
		// through a class loader of its own.
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main")).getConstructor().newInstance();
		plugin.init(this, new File(plugins, yml.getString("name")), commands);
		plugin.onEnable();
		return plugin;
	}

	/** Runs a console line: join NAME, quit NAME, or NAME /COMMAND ARGS... */
	public void console(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		if (words.length < 2) {
			return;
		}
		boolean join = words[0].equals("join");
		Player player = players.computeIfAbsent(words[join || words[0].equals("quit") ? 1 : 0], Player::new);
		String label = words[1].substring(1);
		PluginCommand command = commands.get(label);
		if (join && !online.contains(player)) {
			online.add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit") && online.contains(player)) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
			online.remove(player);
		} else if (online.contains(player) && command != null && words[1].startsWith("/")) {
			command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	/** Ticks 20 times a second and runs console lines, one at a time, until stop. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.load(new File("plugins"));
		ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
		mainThread.scheduleAtFixedRate(server.scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
			String typed = line;
			try {
				mainThread.submit(() -> {
					server.console(typed);
					return null;
				}).get();
			} catch (ExecutionException e) {
				e.getCause().printStackTrace();
			}
		}
		mainThread.submit(plugin::onDisable).get();
		mainThread.shutdown();
	}
}
