/*
 * Shows three firework-spark particle bursts at the spawn point of the server's first loaded world
 * every 40 ticks, starting 40 ticks after enable. loadConfig writes the default config only when
 * the plugin's data folder does not yet exist.
 */
package me.res;

import java.io.File;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Hubsnow extends JavaPlugin {

	@Override
	public void onEnable(){
		this.loadConfig();
		System.out.println("\n################\nLet It Snow!\n################");
		new BukkitRunnable(){
				public void run(){

					startSnow();}
		}.runTaskTimer(this, 40l, 40l);
	}

	@Override
	public void onDisable(){
		System.out.println("\n################\nLet It Snow No Longer!\n################");
	}

	public void loadConfig() {

		try { 

		 File dir = this.getDataFolder(); 
		 if(dir.exists() == false){
		    //Create Folder If Not Exist
		    dir.mkdir();
		    this.getConfig().options().copyDefaults(true);

		    this.saveDefaultConfig();
		    System.out.println("Create Config File.");

		   }else{
		    System.out.println("Config Already Exists.");
		   }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

	}

	/**
	 * The result lies from rangeMin up to but not including rangeMax; for example, 20 to 90 with a
	 * draw of 0.25 gives 37.5.
	 */
	public static final float randomFloat(float rangeMin, float rangeMax) {

	    Random r = new Random();
	    float randomValue = rangeMin + (rangeMax - rangeMin) * r.nextFloat();

	    return randomValue;

	}


	public void startSnow(){
		// A single random value is used for all three bursts in this run.
		float rdm = randomFloat(20,90);
		for(int i = 0; i < 3 ; i++){
			ParticleEffect.FIREWORKS_SPARK.display(30, rdm, 30, 0f, 700, getSpawn().add(0,0,0), 100);
		}
	}

	public Location getSpawn(){

		// Bursts are centred on the spawn point of the main world.
		return getServer().getWorlds().get(0).getSpawnLocation();
	}
}
