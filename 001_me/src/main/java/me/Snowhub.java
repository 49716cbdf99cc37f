/*
 * Shows firework-spark particle bursts on a timer at locations that players save by command. The
 * setsnowhub command appends the player's block position to a string list in the config, and
 * rlsnowhubs reloads the config. A timer started in onEnable calls startSnow, which re-reads that
 * list on every run, so saved or reloaded locations take effect on the timer's next run.
 */
package me;

import java.io.File;
import java.util.List;
import java.util.Random;

import me.res.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Snowhub extends JavaPlugin {
	@Override
	public void onEnable() {
		this.loadConfig();
		System.out.println("\n################\nLet It Snow!\n################");
		// The first run comes 32 ticks after enable, then every 32 ticks; at 20 ticks per second
		// that is 1.6 seconds.
		new BukkitRunnable() {
			public void run() {
				startSnow();}
		}.runTaskTimer(this, 32l, 32l);
	}
	@Override
	public void onDisable() {
		System.out.println("\n################\nLet It Snow No Longer!\n################");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if ((sender instanceof Player)) {
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("setsnowhub")) {
				if (!(p.hasPermission("snowhub.sethub"))) {
					p.sendMessage("§9SnowHub> §7Insufficent permission to execute command.");
					return true;
				}
			List<String> configList = getConfig().getStringList("snowhub.snow-location-list");
				// The block's location floors each coordinate, so standing at x = -3.4 stores
				// -4.0.
				Location loc = p.getLocation().getBlock().getLocation();
				StringBuilder sb = new StringBuilder();
				sb.append(loc.getWorld().getName() + "@");
				sb.append(loc.getX() + "@");
				sb.append(loc.getY() + "@");
				sb.append(loc.getZ());
				configList.add(sb.toString());
				getConfig().set("snowhub.snow-location-list", configList);
				saveConfig();
				reloadConfig();
				p.sendMessage("§9SnowHub> §7Successfully Created A Snow Hub At Your Current Location");
				return true;
			}
			if (cmd.getName().equalsIgnoreCase("rlsnowhubs")) {
				if (!(p.hasPermission("snowhub.reload"))) {
					p.sendMessage("§9SnowHub> §7Insufficent permission to execute command.");
					return true;
				}
				reloadConfig();
				p.sendMessage("§9SnowHub> §7Successfully Reloaded Snow Hub Configuration File.");
			return true;
			}
		}
		// Console senders and any other command name fall through to false.
		return false;
	}
	
	public void loadConfig() { 
		try {  
			 // Defaults are written only when the data folder is missing; an existing folder skips
			 // this step even if it holds no config file.
			 File dir = this.getDataFolder(); if (dir.exists() == false) {
			dir.mkdir();
			this.getConfig().options().copyDefaults(true);
			this.saveDefaultConfig();
			System.out.println("Create Config File.");
			} else {
			 System.out.println("Config Already Exists."); 
			}
		} catch (Exception exc) { exc.printStackTrace(); }  
	}
	
	public static final float randomFloat(float rangeMin, float rangeMax) {
		Random r = new Random();
		// nextFloat lies in [0, 1), so a draw of 0.5 in the range 20 to 90 gives 20 + 70 * 0.5 =
		// 55.
		float randomValue = rangeMin + (rangeMax - rangeMin) * r.nextFloat();
		return randomValue;
	}
		
	public void startSnow() {
		// One value is drawn per run and shared by every burst at every location.
		float rdm = randomFloat(20, 90);
		List<String> configList = getConfig().getStringList("snowhub.snow-location-list");
		if ((configList == null) || (configList.size() <= 0)) return;
		for (String loc : configList) {
			String[] parts = loc.split("@");
			String world = parts[0];
			double x = Double.parseDouble(parts[1]);
			double y = Double.parseDouble(parts[2]);
			double z = Double.parseDouble(parts[3]);
			for (int i = 0; i < 3; i++)
				ParticleEffect.FIREWORKS_SPARK.display(30, rdm, 30, 0f, 700, new Location(getServer().getWorld(world),x,y,z), 100);
		}
	}
}
