/*
 * Checks the admin commands end to end. Each test feeds a script of console and player lines
 * through run, matches the printed answers in order with has, and reads the group files the
 * plug-in saved. Admin is opped first because an op holds every node that no attachment sets, so
 * his commands pass the permission check.
 */
package com.calnetor.grp.V5;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class CommandsTest extends HostTest {

	@Test
	void createMakesEachKeyOnceAndListShowsAll() {
		// Each key is created twice, and the second attempt must get the usage text rather than a
		// second success, so the list afterwards holds each key once.
		String out = run("join Admin", "op Admin", "Admin /ehdcreate mods", "Admin /ehdcreate vip nether",
				"Admin /ehdcreate mods", "Admin /ehdcreate vip nether", "Admin /ehdlist");
		has(out, "§aThe Group §bmods §awas created successfully", "§aThe Group §bvip §awas created successfully for the World: §bnether",
				"§6Incorrect Usage of §4/ehdcreate <name> <*world*>", "§6Incorrect Usage of §4/ehdcreate <name> <*world*>");
		// Keys are the world and the name joined by a hyphen. A group made without a world lands
		// under global, in groups/global.
		assertEquals(set("global-Default", "global-mods", "nether-vip"), groups(out));
		assertEquals("&f[mods]", read("groups/global/mods.properties").getProperty("prefix"));
		Properties vip = read("groups/nether/vip.properties");
		assertEquals("&f[vip]", vip.getProperty("prefix"));
		assertEquals("nether", vip.getProperty("world"));
	}

	@Test
	void prefixChangesTheFileAndOnlineMembers() {
		String out = run("join Admin", "op Admin", "join Bob", "Admin /ehdcreate mods", "Admin /ehdset Bob global-mods",
				"Admin /ehdprefix global-mods &9[Mod]", "list", "Admin /ehdprefix global-x &9[X]");
		has(out, "Bob | world | §9[Mod] Bob |", "§6Group §4global-x §6doesnt exist!");
		assertEquals("&9[Mod]", read("groups/global/mods.properties").getProperty("prefix"));
	}

	@Test
	void aRemovedGroupStaysGoneAndTheDefaultCannotBeRemoved() {
		String out = run("join Admin", "op Admin", "Admin /ehdcreate mods", "Admin /ehdremove global-mods",
				"Admin /ehdremove global-Default", "Admin /ehdlist");
		has(out, "§6Group §4global-mods §6was successfully deleted", "§6Cant Delete Default Group!");
		assertEquals(set("global-Default"), groups(out));
		// The folder is wiped only before each test, so this fresh run re-enables the plug-in from
		// the files left on disk and proves the removal was saved.
		assertEquals(set("global-Default"), groups(run("join Admin", "op Admin", "Admin /ehdlist")));
	}

	@Test
	void reloadReadsAGroupFileWrittenOnDisk() {
		// The Runnables write group files while the plug-in runs, and the list after each reload
		// must show them. The second reload comes from the console, so its answer appears as a log
		// line.
		String out = run("join Admin", "op Admin", (Runnable) () -> writeGroup("end", "boss"), "Admin /ehdreload",
				"Admin /ehdlist", (Runnable) () -> writeGroup("sky", "pilot"), "/ehdreload", "Admin /ehdlist");
		has(out, "§aSuccsessfully Reloaded", "end-boss", "[EHDGroupManager] Succsessfully Reloaded!", "sky-pilot");
	}

	private static void writeGroup(String world, String name) {
		File f = new File(MANAGER, "groups/" + world + "/" + name + ".properties");
		f.getParentFile().mkdirs();
		try {
			// Properties.load reads ISO-8859-1, so the file is written in that encoding, with
			// empty permissions and access.
			Files.write(f.toPath(), ("name=" + name + "\nworld=" + world + "\nprefix=&4[" + name + "]\npermissions=\naccess=\n")
					.getBytes(StandardCharsets.ISO_8859_1));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	void everyCommandNeedsItsNodeOrTheWildcardAndAPlayer() {
		// Bob, who is no op, is refused until the wildcard ehd.* is added to the Default group he
		// holds. The console is refused /ehdlist outright.
		String out = run("join Admin", "op Admin", "join Bob", "Bob /ehdlist", "Admin /ehdperm add global-Default ehd.*",
				"Bob /ehdlist", "/ehdlist");
		has(out, "[Bob] §6No Permission to execute!", "[Bob] §aGroups:", "[INFO] Not an Valid Console Command");
	}
}
