// Stand-in for the Bukkit API: only the members the plug-in and the host call.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
