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

public class Snowhub extends JavaPlugin
{

    public void onEnable()
    {
        
        this.loadConfig();
        System.out.println("\n################\nLet It Snow!\n################");
        // The task first runs after 40 ticks, then every 40 ticks. Each run re-reads the location
        // list, so new hubs snow without a restart.
        new BukkitRunnable()
        {
          public void run()
          {
            Snowhub.this.startSnow();
           }
         }.runTaskTimer(this, 40L, 40L);
    }

    public void onDisable()
    {
 	System.out.println("\n################\nLet It Snow No Longer!\n################");

    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (sender instanceof Player)
        {
            Player p = (Player)sender;
            if (cmd.getName().equalsIgnoreCase("setsnowhub"))
            {
                if (!p.hasPermission("snowhub.sethub"))
                {
                    p.sendMessage("§9SnowHub> §7Insufficent permission to execute command.");
                    return true;
                }
                if (args.length > 0)
                {
                	p.sendMessage("§9SnowHub> §7Invalid command: /setsnowhub");
                    return true;
                }
                List<String> configList = this.getConfig().getStringList("snowhub.snow-location-list");
                // Snapping to the block location makes the stored coordinates whole numbers, e.g.
                // "12.0".
                Location loc = p.getLocation().getBlock().getLocation();
                StringBuilder sb = new StringBuilder();
                // startSnow splits entries on "@" and reads world, x, y, z in this order, so the
                // order and separator must match there.
                sb.append(loc.getWorld().getName()+"@");
                sb.append(loc.getX()+"@");
                sb.append(loc.getY()+"@");
                sb.append(loc.getZ());
                configList.add(sb.toString());
                
                this.getConfig().set("snowhub.snow-location-list", configList);
                this.saveConfig();
                this.reloadConfig();
                p.sendMessage("§9SnowHub> §7Successfully Created A Snow Hub At Your Current Location");
                return true;
            }
            else if (cmd.getName().equalsIgnoreCase("rlsnowhubs"))
            {
                if (!p.hasPermission("snowhub.reload"))
                {
                    p.sendMessage("§9SnowHub> §7Insufficent permission to execute command.");
                    return true;
                }
                this.reloadConfig();
                p.sendMessage("§9SnowHub> §7Successfully Reloaded Snow Hub Configuration File.");
                return true;
            }
        }
        // False is returned for non-player senders and other commands, so Bukkit shows the
        // command's usage text.
        return false;
    }
	
	
    public void loadConfig()
    {
        try {
            File dir = this.getDataFolder();
            // Defaults are copied only when the data folder does not exist yet.
            if(dir.exists() == false)
            {
                dir.mkdir();
                this.getConfig().options().copyDefaults(true);
                this.saveDefaultConfig();
                System.out.println("Create Config File.");
            }
            else
            {
                System.out.println("Config Already Exists.");
            }
            
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * This function will calculate a random float between the minimum and maximum range value passed into it.
     * 
     * @param rangeMin the lowest range of the float to be generated
     * @param rangeMax the highest range of the float to be generated
     * @return a random float that is between the rangeMin (inclusive) and rangeMax (exclusive)
     */
    public static final float randomFloat(float rangeMin, float rangeMax) {

       Random random = new Random();
       // randomFloat(10, 70) returns a value from 10 up to but not including 70.
       float randomValue = rangeMin + (rangeMax - rangeMin) * random.nextFloat();

       return randomValue;
    }

    /**
     * This function will generate a random number below the max value 
     * you specify and return it back
     *
     * @param maxValue the exclusive upper bound of the int result
     */
    public int random(int maxValue)
    {
         Random random = new Random();
         // maxValue must be positive or nextInt throws.
         return random.nextInt(maxValue);
     }

    /**
     * This function will generate a random number in a min and max range of int values
     *
     * @param min the minimum value of the int range
     * @param max the maximum value of the int range
     */
    public int randomInt(int min, int max)
    {
        int n = Math.abs(max - min);
        // The argument order does not matter, and max is exclusive: randomInt(500, 700) returns
        // 500 to 699. The n == 0 guard keeps random from being called with 0, which nextInt
        // rejects.
        return Math.min(min, max) + (n == 0 ? 0 : random(n));
    }


    public void startSnow()
    {
    	List<String> configList = this.getConfig().getStringList("snowhub.snow-location-list");
    	// With no stored locations, nothing is displayed.
    	if (configList == null || configList.size() <= 0)
    	{
    		return;
    	}
    	
    	for (String loc: configList)
    	{
    		// Entries are stored as world@x@y@z
    		String[] parts = loc.split("@");
    		String world = parts[0];
    		double x = Double.parseDouble(parts[1]);
    		double y = Double.parseDouble(parts[2]);
    		double z = Double.parseDouble(parts[3]);
    		
    		
             float xz = 100;
             int speed = 0;
    	    // Each run sends 8 bursts per location, 500 to 699 particles each, so 4000 to 5592
    	    // particles per location.
    	    for (int i = 0; i < 8; i++)
    	    {
    	        int partAmnt = randomInt(500, 700);
    			float randomFloatValueY = randomFloat(10, 70);
                ParticleEffect.FIREWORKS_SPARK.display(xz, randomFloatValueY, xz, speed, partAmnt, new Location(this.getServer().getWorld(world), x, y, z), xz);   
    	    }
    	}
    }
}
