// Stand-in for Bukkit's BukkitScheduler: delayed tasks run on the server's ticks.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private record Task(long due, Runnable task) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long ticks;

	/**
	 * Returns nothing, whereas Bukkit returns the task's int id.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(ticks + delay, task));
	}

	/** Runs the tasks due at the next tick, in the order they were scheduled. */
	public void tick() {
		ticks++;
		List<Task> due = tasks.stream().filter(task -> task.due <= ticks).toList();
		tasks.removeAll(due);
		due.forEach(task -> task.task.run());
	}
}
