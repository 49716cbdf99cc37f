// Stand-in for the Minecraft server: loads plug-in jars, runs their tasks 20 ticks a second and takes console lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this is a class with one world that loads plug-ins,
 * counts its own ticks and runs console lines itself.
 */
public class Server {
	private final File folder;
	/**
	 * Only this world exists, so getWorld gives null for any other name; a Bukkit server by
	 * default also loads a nether and an end.
	 */
	private final World world = new World(System.getProperty("level-name", "world"));
	private final CommandSender console = new CommandSender("Console");
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private long ticks;

	public Server(File folder) {
		this.folder = folder;
		folder.mkdirs();
	}

	@SuppressWarnings("unchecked")
	public void load(File... classPath) throws Exception {
		URL[] urls = new URL[classPath.length];
		for (int i = 0; i < urls.length; i++)
			urls[i] = classPath[i].toURI().toURL();
		URLClassLoader loader = new URLClassLoader(urls, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, (String) description.get("name")));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of());
		declared.forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"), plugin)));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public List<World> getWorlds() {
		return List.of(world);
	}

	public void schedule(Runnable task, long delay, long period) {
		long start = ticks + delay;
		tasks.add(() -> {
			if (ticks >= start && (ticks - start) % period == 0)
				task.run();
		});
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			tasks.forEach(Server::report);
		}
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			Location location = new Location(getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			Player player = new Player(words[1], location, words.length > 6 && words[6].equals("op"));
			Player before = players.put(words[1], player);
			if (before != null)
				before.getLocation().getWorld().getPlayers().remove(before);
			location.getWorld().getPlayers().add(player);
		} else if (players.containsKey(words[0]) && words.length > 1) {
			dispatch(players.get(words[0]), Arrays.copyOfRange(words, 1, words.length));
		} else {
			dispatch(console, words);
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].replaceFirst("^/", "");
		Command command = commands.get(label.toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command: " + label);
		else if (!command.plugin().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(command.usage().replace("<command>", label));
	}

	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	private static void report(Runnable work) {
		try {
			work.run();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (String jar : args)
			server.load(new File(jar));
		ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
		mainThread.scheduleAtFixedRate(() -> server.tick(1), 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String command = line;
			mainThread.execute(() -> report(() -> server.run(command)));
		}
		mainThread.submit(server::stop).get();
		mainThread.shutdown();
	}
}
