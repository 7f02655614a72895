package com.calnetor.grp.V5;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class SetInfoTest extends HostTest {

	@Test
	void aPlayerSetBeforeTheFirstJoinGetsTheGroupOnJoining() {
		String out = run("join Admin", "op Admin", "Admin /ehdcreate mods", "Admin /ehdset Bob global-mods",
				"join Bob", "list", "Admin /ehdinfo player Bob");
		has(out, "§aThe Player §bBob §awas assigned to the Group §bglobal-mods", "Bob | world | §f[mods] Bob |",
				"Player Group:§r global-mods");
		Properties bob = playerFile("Bob");
		assertEquals("Bob", bob.getProperty("name"));
		assertEquals("global-mods", bob.getProperty("group"));
	}
}
