// Bukkit stand-in: YAML through SnakeYAML, sections reached by dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final File file;
	private final Map<String, Object> root;

	public FileConfiguration(File file, Map<String, Object> root) { this.file = file; this.root = root; }

	// The section of the path's last key, made where missing.
	private Map<String, Object> section(String path)
	{
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
		{
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		return section;
	}

	private String key(String path) { return path.substring(path.lastIndexOf('.') + 1); }
	/**
	 * Reading a dotted path creates any missing parent sections, so a later save writes them as
	 * empty maps, whereas Bukkit's reads leave the tree unchanged.
	 */
	private Object get(String path) { return section(path).get(key(path)); }
	public boolean contains(String path) { return get(path) != null; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public double getDouble(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	// A null value removes the key and all under it.
	public void set(String path, Object value) { section(path).compute(key(path), (key, old) -> value); }

	public void save()
	{
		file.getParentFile().mkdirs();
		try
		{
			Files.write(file.toPath(), new Yaml().dumpAsMap(root).getBytes());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
