/*
 * Checks /ehdset for players who are offline and online, and the three kinds of /ehdinfo answers.
 */
package com.calnetor.grp.V5;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class SetInfoTest extends HostTest {

	@Test
	void aPlayerSetBeforeTheFirstJoinGetsTheGroupOnJoining() {
		// Bob is set before he ever joined. His file is found by the name-derived UUID, so joining
		// must apply global-mods rather than Default.
		String out = run("join Admin", "op Admin", "Admin /ehdcreate mods", "Admin /ehdset Bob global-mods",
				"join Bob", "list", "Admin /ehdinfo player Bob");
		has(out, "§aThe Player §bBob §awas assigned to the Group §bglobal-mods", "Bob | world | §f[mods] Bob |",
				"Player Group:§r global-mods");
		Properties bob = playerFile("Bob");
		assertEquals("Bob", bob.getProperty("name"));
		assertEquals("global-mods", bob.getProperty("group"));
	}

	@Test
	void setAnOnlinePlayerAppliesTheGroupAtOnce() {
		String out = run("join Admin", "op Admin", "join Bob", "Admin /ehdcreate mods", "Admin /ehdset Bob global-mods", "list",
				"Admin /ehdset Bob global-x");
		has(out, "Bob | world | §f[mods] Bob |", "§6The Group §4global-x §6doesnt exist!");
		assertEquals("global-mods", playerFile("Bob").getProperty("group"));
	}

	@Test
	void infoAnswersForThePluginAGroupAndAPlayer() {
		// The last two lines, an unknown kind and a missing name, must both get the wrong-usage
		// answer.
		String out = run("join Admin", "op Admin", "Admin /ehdinfo plugin", "Admin /ehdinfo group global-Default",
				"Admin /ehdinfo player Admin", "Admin /ehdinfo group global-x", "Admin /ehdinfo player Nobody", "Admin /ehdinfo foo bar",
				"Admin /ehdinfo group");
		has(out, "§aPlugin: §bEHDGroupManager V5.5", "§aGroup Info: §bglobal-Default", "§aGroup Prefix: §r§2[Default]§f <Name>",
				"§aGroup Permissions: §behd.perm.default", "§aPlayer Info: §bAdmin", "§aPlayer Group:§r global-Default",
				"§6Group doesnt exist!", "§6Player doesnt exist!", "§6Wrong usage of §4/ehdinfo", "§6Wrong usage of §4/ehdinfo");
	}
}
