// Stand-in for the Bukkit API: a marker for classes that hold event handlers.
package org.bukkit.event;

public interface Listener {
}
