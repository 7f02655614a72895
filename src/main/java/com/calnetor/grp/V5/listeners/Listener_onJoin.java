/*
 * On join, the player file keyed by UUID is set up, and the player's group is applied a moment
 * later. On quit, the stored permission attachment is removed and forgotten. A new file gets the
 * player's name and the configured default group, while an existing file has its name refreshed.
 * One particular player name also gets a version notice and, if enabled, an announcement to
 * operators.
 */
package com.calnetor.grp.V5.listeners;

import com.calnetor.grp.V5.GRPMain;
import com.calnetor.grp.V5.config.ConfigKeys;
import com.calnetor.grp.V5.file.AdvProperties;
import com.calnetor.grp.V5.file.FileLocation;
import com.calnetor.grp.V5.file.FileUtils;

import java.io.File;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listener_onJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (p.getName().equals("DevPlayer")) {
			p.sendMessage("This Server runs EHDGroupManager V5.2");
			if (GRPMain.config.getProperty(ConfigKeys.NotefyOperators.key()).equals("true")) {
				for (Player onp : Bukkit.getServer().getOnlinePlayers()) {
					if (onp.isOp()) {
						onp.sendMessage(GRPMain
								.color("&4[EHDGroupManager] &6DevPlayer, the Developer of this Plugin, joined!"));
					}
				}
			}
		}
		// %player% is filled with the UUID, giving the same file that Group.getGroupByPlayer
		// reads.
		File playerF = new File(FileLocation.PlayerFile.asPath().replace("%player%", p.getUniqueId().toString()));
		if (!playerF.exists()) {
			FileUtils.createNewFile(playerF);
			AdvProperties playerADVP = new AdvProperties(playerF);
			Properties playerP = playerADVP.getProperties();
			playerP.setProperty("name", p.getName());
			playerP.setProperty("group", GRPMain.config.getProperty(ConfigKeys.DefaultGroup.key()));
			playerADVP.saveProperties();
		} else {
			AdvProperties playerADVP = new AdvProperties(playerF);
			Properties playerP = playerADVP.getProperties();
			// For an existing file, the name is refreshed so a renamed player keeps the same
			// UUID-keyed file. A file written by /ehdset before the first join has no name yet,
			// which counts as changed. The file is saved on every join.
			if (!p.getName().equals(playerP.getProperty("name"))) {
				playerP.setProperty("name", p.getName());
			}
			playerADVP.saveProperties();
		}
		// The delay of 20 ticks is about one second at the normal rate of 20 ticks per second, and
		// the task runs on the main thread.
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(GRPMain.instance, new Runnable() {
			@Override
			public void run() {
				GRPMain.updatePlayer(p);
			}
		}, 20);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// The map is keyed by the UUID string. The entry is removed along with the attachment, so
		// the map does not keep players who have left.
		if (GRPMain.attachment.containsKey(e.getPlayer().getUniqueId().toString())) {
			e.getPlayer().removeAttachment(GRPMain.attachment.get(e.getPlayer().getUniqueId().toString()));
			GRPMain.attachment.remove(e.getPlayer().getUniqueId().toString());
		}
	}
}
