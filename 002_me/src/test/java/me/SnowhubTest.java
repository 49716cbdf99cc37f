/*
 * Drives the SnowHub plug-in from target/classes through Server in a temporary folder, with an op,
 * Steve, and a non-op, Alex, joined before each test; System.out goes to a buffer before loading,
 * so the enable messages are caught. It also tests randomInt on a Snowhub that was never enabled.
 */
package me;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SnowhubTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Path config;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		config = folder.getRoot().toPath().resolve("SnowHub/config.yml");
		// Steve's block is 12, 64, -4, as -3.5 floors to -4; Alex, on the next line, is 100.1
		// blocks from it along x.
		server.run("join Steve world 12.7 64.2 -3.5 op");
		server.run("join Alex world 112.1 64 -4");
	}

	private String run(String line, int ticks) {
		out.reset();
		if (line != null)
			server.run(line);
		server.tick(ticks);
		return out.toString();
	}

	@Test
	public void enableWritesTheConfigOnceAndDisableSaysSo() throws Exception {
		assertTrue(out.toString().startsWith("Create Config File.\n\n################\nLet It Snow!"));
		assertTrue(Files.exists(config));
		server.stop();
		assertTrue(out.toString().endsWith("Let It Snow No Longer!\n################\n"));
		out.reset();
		new Server(folder.getRoot()).load(new File("target/classes"));
		assertTrue(out.toString().startsWith("Config Already Exists."));
	}

	@Test
	public void setsnowhubSavesTheBlockOfAnOpOnlyAndTakesNoArguments() throws Exception {
		assertTrue(run("Steve /setsnowhub", 0).endsWith("Successfully Created A Snow Hub At Your Current Location\n"));
		// Joining again replaces Steve, so the next setsnowhub appends a second hub.
		run("join Steve world 1 2 3 op", 0);
		run("Steve setsnowhub", 0);
		String saved = Files.readString(config);
		assertTrue(saved.endsWith("[world@12.0@64.0@-4.0, world@1.0@2.0@3.0]\n"));
		// Any argument is refused, and the check after the console line shows the file was not
		// touched.
		assertTrue(run("Steve setsnowhub here", 0).endsWith("Invalid command: /setsnowhub\n"));
		assertTrue(run("Alex setsnowhub", 0).contains("Insufficent permission"));
		assertEquals("[Console] /setsnowhub\n", run("setsnowhub", 0));
		assertEquals(saved, Files.readString(config));
	}

	@Test
	public void rlsnowhubsTakesAHandEditForAnOpOnly() throws Exception {
		Files.writeString(config, "snowhub:\n  snow-location-list: [world@100.0@64.0@0.0]\n");
		assertTrue(run("Alex rlsnowhubs", 40).startsWith("[Alex] §9SnowHub> §7Insufficent permission"));
		assertTrue(run("Steve rlsnowhubs", 0).contains("Successfully Reloaded"));
		assertTrue(run(null, 40).contains("FIREWORKS_SPARK at world 100.0, 64.0, 0.0"));
	}

	@Test
	public void snowFallsEvery40TicksInEightBurstsOnEachHubForPlayersInRange() {
		// Ticks count from load, so the 40th arrives one tick after these 39; the pattern repeats
		// its group {8} times, not by back-reference, so each burst may have its own count and
		// spread.
		assertFalse(run("Steve setsnowhub", 39).contains("sees"));
		// eight bursts of 500 to 699 with an r from 10 to 70 each, and none for Alex, 100.1 blocks from the hub
		assertTrue(run(null, 1).matches("(\\[Steve\\] sees [56]\\d\\d FIREWORKS_SPARK at world 12.0, 64.0, -4.0 spread 100.0, [1-6]\\d\\.\\d+, 100.0 speed 0.0\n){8}"));
	}

	@Test
	public void randomIntTakesEitherOrderExcludesMaxAndGivesEqualBounds() {
		Set<Integer> drawn = new TreeSet<>();
		for (int i = 0; i < 100; i++) {
			drawn.add(new Snowhub().randomInt(1, 3));
			drawn.add(new Snowhub().randomInt(3, 1));
		}
		// Only 1 and 2 come out in either order, so max is excluded and reversed bounds give the
		// same range.
		assertEquals(Set.of(1, 2), drawn);
		assertEquals(5, new Snowhub().randomInt(5, 5));
	}
}
