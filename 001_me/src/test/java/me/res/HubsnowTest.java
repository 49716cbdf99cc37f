/*
 * Loads the plug-in named by src/hubsnow and checks that it makes Hubsnow/config.yml and shows
 * snow at the spawn of the server's only world on tick 40, whatever that world is called.
 */
package me.res;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class HubsnowTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void snowsAtTheSpawnOfWorldEvery40Ticks() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server server = new Server(folder.getRoot());
		// URLClassLoader searches its URLs in order, so the plugin.yml in src/hubsnow wins over
		// any in target/classes.
		server.load(new File("src/hubsnow"), new File("target/classes"));
		assertTrue(new File(folder.getRoot(), "Hubsnow/config.yml").exists());
		server.run("join Steve world 0 64 0");
		server.tick(39);
		// Clearing after tick 39 keeps only tick 40's output.
		out.reset();
		server.tick(1);
		String[] bursts = out.toString().split("\n");
		assertEquals(3, bursts.length);
		assertTrue(bursts[0].startsWith("[Steve] sees 700 FIREWORKS_SPARK at world 0.5, 65.0, 0.5 spread 30.0, "));
		assertEquals(bursts[0], bursts[2]);
	}

	@Test
	public void snowsAtTheSpawnOfAMainWorldOfAnyName() throws Exception {
		// Server reads level-name when it is built, so clearing it right after names only this
		// server's world hub.
		System.setProperty("level-name", "hub");
		Server server = new Server(folder.getRoot());
		System.clearProperty("level-name");
		server.load(new File("src/hubsnow"), new File("target/classes"));
		server.run("join Steve hub 0 64 0");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server.tick(40);
		assertTrue(out.toString().startsWith("[Steve] sees 700 FIREWORKS_SPARK at hub 0.5, 65.0, 0.5 "));
	}
}
