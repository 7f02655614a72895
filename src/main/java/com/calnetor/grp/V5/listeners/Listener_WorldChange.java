package com.calnetor.grp.V5.listeners;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.config.ConfigKeys;
import com.calnetor.grp.V5.group.Group;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class Listener_WorldChange implements Listener {

	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		Group og = Group.getGroupByPlayer(p);
		// Falls back to the default group when no group was resolved.
		if (og == null) {
			og = GRPMain.groups.get(GRPMain.config.getProperty(ConfigKeys.DefaultGroup.key()));
		}
		// The group with the same name is looked up under the world the player is now in. If
		// there is none, the resolved group is applied, so a group of the world left does not stay.
		if (GRPMain.groups.get(p.getWorld().getName() + "-" + og.getName()) != null) {
			Group ng = GRPMain.groups.get(p.getWorld().getName() + "-" + og.getName());
			GRPMain.updatePlayer(p, ng);
		} else {
			GRPMain.updatePlayer(p, og);
		}
	}
}
