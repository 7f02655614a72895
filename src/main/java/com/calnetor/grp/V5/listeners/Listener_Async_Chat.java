/*
 * When chat design is enabled, the chatting player's display name is rebuilt from the configured
 * design, with %group% filled by the resolved group's prefix and %player% by the player's name;
 * the message itself gets color codes only for holders of ehd.chat.color.
 */
package com.calnetor.grp.V5.listeners;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.config.ConfigKeys;
import com.calnetor.grp.V5.group.Group;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Listener_Async_Chat implements Listener {

	@EventHandler
	public void onAsyncChat(AsyncPlayerChatEvent e) {
		if (GRPMain.config.getProperty(ConfigKeys.ChatDesingEnabled.key()).equals("true")) {
			Player p = e.getPlayer();
			// If the stored group matches no loaded group, this lookup rewrites the player's file
			// to the default group.
			Group g = Group.getGroupByPlayer(p);
			String mDesing = GRPMain.config.getProperty(ConfigKeys.ChatDesing.key());
			mDesing = mDesing.replace("%group%", g.getPrefix());
			mDesing = mDesing.replace("%player%", p.getName());
			if (p.hasPermission("ehd.chat.color")) {
				e.setMessage(GRPMain.color(e.getMessage()));
			}
			p.setDisplayName(GRPMain.color(mDesing));
		}
	}
}
