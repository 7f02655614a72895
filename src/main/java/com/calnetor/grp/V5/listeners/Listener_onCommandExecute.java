/*
 * Commands whose first word is in the blocked set are cancelled for players who are neither
 * operators nor hold ehd.bypass.block, and a notice can be sent.
 */
package com.calnetor.grp.V5.listeners;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.config.ConfigKeys;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Listener_onCommandExecute implements Listener {

	@EventHandler
	public void onCommandExecute(PlayerCommandPreprocessEvent e) {
		if (!e.getPlayer().hasPermission("ehd.bypass.block") && !e.getPlayer().isOp()) {
			String command;
			// The first word keeps its leading slash, so "/ban someone" is checked as "/ban".
			if(e.getMessage().contains(" ")) {
				command = e.getMessage().split(" ")[0];
			} else {
				command = e.getMessage();
			}
			if (GRPMain.blockedCommands.contains(command)) {
				e.setCancelled(true);
				if (GRPMain.config.getProperty(ConfigKeys.BlockedMessageEnabled.key()).equalsIgnoreCase("true")) {
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&6" + command + " is Blocked"));
				}
			}
		}
	}
}
