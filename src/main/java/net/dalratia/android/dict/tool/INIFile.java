package net.dalratia.android.dict.tool;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Reads a UTF-8 file of "[section]" headers and "key=value" lines. Blank lines and lines starting
 * with ';' or '#' are skipped. An unreadable file reads as an empty one.
 */
public class INIFile {
	private HashMap<String, HashMap<String, String>> sections = new HashMap<String, HashMap<String, String>>();

	public INIFile(String path) {
		HashMap<String, String> section = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int eq = line.indexOf('=');
				if (line.startsWith("[") && line.endsWith("]")) {
					section = new HashMap<String, String>();
					sections.put(line.substring(1, line.length() - 1).trim(), section);
				} else if (section != null && eq > 0 && !line.startsWith(";") && !line.startsWith("#")) {
					section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The value, or null when the section or key is absent.
	 */
	public String getStringProperty(String section, String key) {
		HashMap<String, String> values = sections.get(section);
		return values == null ? null : values.get(key);
	}

	/**
	 * Null when the key is absent; a value that is not a number throws NumberFormatException.
	 */
	public Integer getIntegerProperty(String section, String key) {
		String value = getStringProperty(section, key);
		return value == null ? null : Integer.valueOf(value);
	}

	/**
	 * True only for "true" in any case, so an absent key gives false.
	 */
	public boolean getBooleanProperty(String section, String key) {
		return Boolean.parseBoolean(getStringProperty(section, key));
	}
}
