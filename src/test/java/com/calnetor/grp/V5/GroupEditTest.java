/*
 * Checks that /ehdperm and /ehdaccess edits are written to the group file and take effect on
 * online members without a reload. The second run in each test starts from the files the first
 * left, so Bob's group carries over.
 */
package com.calnetor.grp.V5;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GroupEditTest extends HostTest {

	@Test
	void permissionsAreSavedAndAppliedAtOnce() {
		has(run("join Admin", "op Admin", "join Bob", "Admin /ehdcreate mods", "Admin /ehdset Bob global-mods",
				"Admin /ehdperm add global-mods ehd.list", "Bob /ehdlist"), "[Bob] §aGroups:");
		assertEquals("ehd.list", read("groups/global/mods.properties").getProperty("permissions"));
		// Bob joins again and still holds ehd.list from the saved group, then loses it as soon as
		// the node is removed.
		has(run("join Admin", "op Admin", "join Bob", "Bob /ehdlist", "Admin /ehdperm remove global-mods ehd.list",
				"Bob /ehdlist"), "[Bob] §aGroups:", "[Bob] §6No Permission to execute!");
		assertEquals("", read("groups/global/mods.properties").getProperty("permissions"));
	}

	@Test
	void accessIsSavedAndAppliedAtOnce() {
		// Bob stays in Default, and gets the mods node only because Default is given access to
		// global-mods.
		has(run("join Admin", "op Admin", "join Bob", "Admin /ehdcreate mods", "Admin /ehdperm add global-mods ehd.list",
				"Admin /ehdaccess global-Default add global-mods", "Bob /ehdlist"), "[Bob] §aGroups:");
		assertEquals("global-mods", read("groups/global/Default.properties").getProperty("access"));
		// The last line removes the same access again, which must be answered with the
		// cannot-access message.
		has(run("join Admin", "op Admin", "join Bob", "Bob /ehdlist", "Admin /ehdaccess global-Default remove global-mods",
				"Bob /ehdlist", "Admin /ehdaccess global-Default remove global-mods"), "[Bob] §aGroups:",
				"[Bob] §6No Permission to execute!", "§6The Group §4global-Default §6cannot access §4global-mods");
		assertEquals("", read("groups/global/Default.properties").getProperty("access"));
	}

	@Test
	void aDemotionAfterReloadTakesThePermissionAway() {
		// After the reload Bob is moved back to Default, and the node he had through mods must go.
		// /ehdinfo shows that the mods node survived the reload.
		String out = run("join Admin", "op Admin", "join Bob", "Admin /ehdcreate mods",
				"Admin /ehdperm add global-mods ehd.list", "Admin /ehdset Bob global-mods", "Bob /ehdlist", "Admin /ehdreload",
				"Admin /ehdinfo group global-mods", "Admin /ehdset Bob global-Default", "Bob /ehdlist");
		has(out, "[Bob] §aGroups:", "§aSuccsessfully Reloaded", "§aGroup Permissions: §behd.list\n",
				"[Bob] §6No Permission to execute!");
	}
}
