/*
 * Checks the plug-in's event handlers: world changes, chat, blocked commands, quitting and the
 * join of one particular player. Each test runs a script and matches the printed output, and some
 * also inspect files or player objects afterwards.
 */
package com.calnetor.grp.V5;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ListenersTest extends HostTest {

	@Test
	void changingWorldAppliesTheGroupOfTheWorldEntered() {
		// There are two admin groups, one global and one for nether. Bob, set to global-admin,
		// must show the nether prefix in nether and the global prefix again back in world.
		String out = run("join Admin", "op Admin", "join Bob", "Admin /ehdcreate admin", "Admin /ehdcreate admin nether",
				"Admin /ehdprefix nether-admin &c[NetherAdmin]", "Admin /ehdset Bob global-admin", "world Bob nether", "list",
				"world Bob world", "list");
		has(out, "Bob | nether | §c[NetherAdmin] Bob |", "Bob | world | §f[admin] Bob |");
	}

	@Test
	void chatShowsThePrefixAndColoursOnlyForHolders() {
		// Both send the same text. Only Admin, an op, holds the node for colours, so only his &a
		// becomes a colour code.
		has(run("join Admin", "op Admin", "join Bob", "Bob hi &aall", "Admin hi &aall"), "<§2[Default]§f Bob> hi &aall",
				"<§2[Default]§f Admin> hi §aall");
	}

	@Test
	void chatGivesALostGroupTheDefaultAndLeavesNoFileOpen() {
		// The path can be built before run, because the UUID derives from the name alone and
		// matches the one given on joining.
		File bob = new File(MANAGER, "players/" + Bukkit.getServer().getOfflinePlayer("Bob").getUniqueId() + ".properties");
		// Holds the count of open file descriptors from /proc/self/fd (Linux only), taken before
		// and after three chats. Equal counts mean chatting leaves no file open.
		int[] open = new int[2];
		String out = run("join Bob", "Bob hi", (Runnable) () -> {
			try {
				// Overwriting the file with only a name drops the group. The next chat must still
				// show Default and save global-Default back.
				Files.write(bob.toPath(), "name=Bob\n".getBytes());
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			open[0] = new File("/proc/self/fd").list().length;
		}, "Bob hi", "Bob hi", "Bob hi", (Runnable) () -> open[1] = new File("/proc/self/fd").list().length);
		has(out, "<§2[Default]§f Bob> hi", "<§2[Default]§f Bob> hi");
		assertEquals("global-Default", playerFile("Bob").getProperty("group"));
		assertEquals(open[0], open[1]);
	}

	@Test
	void blockedCommandsStopOnlyPlainPlayers() {
		// Cid holds ehd.bypass.block through mods and Admin is an op, so only Bob gets the blocked
		// answer. The other two reach dispatch, which knows no /pl.
		String out = run("join Admin", "op Admin", "join Bob", "join Cid", "Admin /ehdcreate mods",
				"Admin /ehdperm add global-mods ehd.bypass.block", "Admin /ehdset Cid global-mods", "Bob /pl", "Admin /pl", "Cid /pl");
		has(out, "[Bob] §6/pl is Blocked", "[Admin] Unknown command", "[Cid] Unknown command");
		lacks(out, "[Bob] Unknown command");
	}

	@Test
	void quittingRemovesTheAttachment() {
		Player[] alex = new Player[1];
		// The player object is captured before quit, because the player list no longer has him
		// afterwards.
		run("join Alex", (Runnable) () -> alex[0] = Bukkit.getServer().getPlayer("Alex"), "quit Alex");
		assertFalse(alex[0].hasPermission("ehd.perm.default"));
		assertTrue(GRPMain.attachment.isEmpty());
	}

	@Test
	void opsAreToldWhenTheDeveloperJoins() {
		// DevPlayer's join must be announced to ops only. Bob, who is no op, gets nothing.
		String out = run("join Admin", "op Admin", "join Bob", "join DevPlayer");
		has(out, "[DevPlayer] This Server runs EHDGroupManager V5.2",
				"[Admin] §4[EHDGroupManager] §6DevPlayer, the Developer of this Plugin, joined!");
		lacks(out, "[Bob] §4[EHDGroupManager]");
	}
}
