// Stand-in for the Bukkit API: settings read from and saved to a YAML file, by dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(File file, URL defaults) {
		this.file = file;
		try {
			this.values = file.exists() ? read(file.toURI().toURL()) : new LinkedHashMap<>();
			this.defaults = read(defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> read(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			Map<String, Object> map = new Yaml().load(in);
			return map != null ? map : new LinkedHashMap<>();
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		// Fills only absent top-level keys; Bukkit fills each missing path, nested ones too.
		if (copy)
			defaults.forEach(values::putIfAbsent);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String[] keys) {
		Map<String, Object> section = values;
		// Reads create absent parent sections as well, which a later save writes; Bukkit's getters
		// create nothing.
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		return section;
	}

	public List<String> getStringList(String path) {
		String[] keys = path.split("\\.");
		List<String> list = new ArrayList<>();
		if (section(keys).get(keys[keys.length - 1]) instanceof List<?> items)
			items.forEach(item -> list.add(String.valueOf(item)));
		return list;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		section(keys).put(keys[keys.length - 1], value);
	}

	public void save() {
		try {
			Files.writeString(file.toPath(), new Yaml().dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
