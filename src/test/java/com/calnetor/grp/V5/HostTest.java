package com.calnetor.grp.V5;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;

import standin.ConsoleHost;

/**
 * Drives the plug-in through the stand-in host, as a server admin would, in the folder the tests
 * run in (target/run). The data folder is wiped before each test.
 */
abstract class HostTest {

	static final File MANAGER = new File("plugins/ehd/manager");

	@BeforeEach
	void wipe() {
		delete(new File("plugins"));
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/**
	 * Starts the host, feeds it the lines one at a time and returns all it printed. A Runnable among
	 * the lines runs once the host has handled the lines before it.
	 */
	static String run(Object... lines) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		Iterator<Object> next = Arrays.asList(lines).iterator();
		try {
			System.setIn(new InputStream() {
				@Override
				public int read() {
					throw new UnsupportedOperationException();
				}

				@Override
				public int read(byte[] b, int off, int len) {
					while (next.hasNext()) {
						Object line = next.next();
						if (line instanceof Runnable) {
							((Runnable) line).run();
						} else {
							byte[] bytes = (line + "\n").getBytes(StandardCharsets.UTF_8);
							System.arraycopy(bytes, 0, b, off, bytes.length);
							return bytes.length;
						}
					}
					return -1;
				}
			});
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			ConsoleHost.main(new String[0]);
			return new String(printed.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new AssertionError(e);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
	}

	static Properties read(String path) {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(new File(MANAGER, path))) {
			p.load(in);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return p;
	}

	static Properties playerFile(String name) {
		return read("players/" + Bukkit.getServer().getOfflinePlayer(name).getUniqueId() + ".properties");
	}

	/**
	 * Each expected text is printed, in this order.
	 */
	static void has(String out, String... expected) {
		int from = 0;
		for (String e : expected) {
			from = out.indexOf(e, from);
			assertTrue(from >= 0, () -> "expected \"" + e + "\" in order in:\n" + out);
			from += e.length();
		}
	}

	/**
	 * The group keys of the last /ehdlist answer.
	 */
	static Set<String> groups(String out) {
		String list = out.substring(out.lastIndexOf("§aGroups: §b") + "§aGroups: §b".length()).split("\n")[0];
		return new HashSet<>(Arrays.asList(list.split(",")));
	}

	static Set<String> set(String... keys) {
		return new HashSet<>(Arrays.asList(keys));
	}

	static void lacks(String out, String unexpected) {
		assertFalse(out.contains(unexpected), () -> "unexpected \"" + unexpected + "\" in:\n" + out);
	}
}
