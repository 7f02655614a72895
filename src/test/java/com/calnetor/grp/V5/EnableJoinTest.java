/*
 * Checks what enabling leaves behind and what a first join does. A run with no lines only enables
 * and disables the plug-in, after which the config, the Default group file, the players folder and
 * each command declared in plugin.yml are checked.
 */
package com.calnetor.grp.V5;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class EnableJoinTest extends HostTest {

	@Test
	void enablingCreatesTheFilesAndEveryCommand() {
		run();
		assertEquals("global-Default", read("config.properties").getProperty("DefaultGroup"));
		assertEquals("ehd.perm.default", read("groups/global/Default.properties").getProperty("permissions"));
		assertTrue(new File(MANAGER, "players").isDirectory());
		for (String c : "ehdaccess ehdcreate ehdlist ehdprefix ehdremove ehdset ehdinfo ehdperm ehdreload".split(" ")) {
			assertNotNull(GRPMain.instance.getCommand(c), c);
		}
	}

	@Test
	void aJoiningPlayerGetsTheDefaultGroup() {
		String out = run("join Alex", "list");
		has(out, "Alex | world | §2[Default]§f Alex | Alex");
		assertEquals("global-Default", playerFile("Alex").getProperty("group"));
		// Alex is no op, so this node can only come from an attachment the plug-in set on joining.
		assertTrue(Bukkit.getServer().getPlayer("Alex").hasPermission("ehd.perm.default"));
	}
}
