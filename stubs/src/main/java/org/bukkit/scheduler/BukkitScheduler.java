// Stand-in for the Bukkit API: runs delayed tasks as the host's ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private long currentTick;
	private int lastId;
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();

	/**
	 * The task runs once, on the tick that comes delay ticks from now. Returns the task's id.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(task, currentTick + Math.max(delay, 1));
		return ++lastId;
	}

	/**
	 * Lets one tick pass and runs the tasks due by then. A task that throws is logged.
	 */
	public void tick() {
		currentTick++;
		for (Map.Entry<Runnable, Long> t : new ArrayList<>(tasks.entrySet())) {
			if (t.getValue() <= currentTick) {
				tasks.remove(t.getKey());
				try {
					t.getKey().run();
				} catch (RuntimeException e) {
					Bukkit.getLogger().log(Level.SEVERE, "A delayed task generated an exception", e);
				}
			}
		}
	}
}
