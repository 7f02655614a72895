// Stand-in for the Bukkit API: registers event handlers and calls them for each event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	/**
	 * Each public method marked {@link EventHandler} that takes one event handles that event.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				handlers.put(m, listener);
			}
		}
	}

	/**
	 * Calls every handler of the event's type in the order they were registered. A handler that
	 * throws is logged and the others still run.
	 */
	public void callEvent(Event event) {
		for (Map.Entry<Method, Listener> h : handlers.entrySet()) {
			if (h.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					h.getKey().invoke(h.getValue(), event);
				} catch (ReflectiveOperationException e) {
					Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(),
							e.getCause() != null ? e.getCause() : e);
				}
			}
		}
	}
}
