package com.calnetor.grp.V5;

import org.junit.jupiter.api.Test;

class ListenersTest extends HostTest {

	@Test
	void changingWorldAppliesTheGroupOfTheWorldEntered() {
		String out = run("join Admin", "op Admin", "join Bob", "Admin /ehdcreate admin", "Admin /ehdcreate admin nether",
				"Admin /ehdprefix nether-admin &c[NetherAdmin]", "Admin /ehdset Bob global-admin", "world Bob nether", "list",
				"world Bob world", "list");
		has(out, "Bob | nether | §c[NetherAdmin] Bob |", "Bob | world | §f[admin] Bob |");
	}
}
