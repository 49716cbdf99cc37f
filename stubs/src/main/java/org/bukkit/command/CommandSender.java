// Stand-in for the Bukkit API: who sends a command; what he is sent is printed with his name.
package org.bukkit.command;

public class CommandSender {
	protected final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
