/*
 * Parses a properties resource on the first lookup and serves its values. One loader is shared,
 * and getInstance switches its path; a new path drops the parsed table, so the next getProperty
 * reads the file again.
 */
package com.aldera;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class ConfigLoader {
	private String path;
	private Hashtable properties;
	private ConfigLoader() {
	}

	static ConfigLoader instance = null;

	public static ConfigLoader getInstance(String path) {
		if (instance == null) {
			instance = new ConfigLoader();
		}
		if (instance.path == null || !instance.path.equals(path)) {
			instance.loaded = false;
			instance.path = path;
			instance.properties = null;
		}
		return instance;
	}

	boolean loaded = false;

	public String getProperty(String name) {

		// Errors come back as values: "isnull" for a missing resource, the exception message for a
		// read error and "keynull" for an absent key.
		if (!loaded) {
			InputStream in = this.getClass().getResourceAsStream(path);
			if (in==null)return "isnull";
			PropertiesParser parser = new PropertiesParser(in);
			try {
				properties = parser.parse();
			} catch (IOException e) {
				return e.getMessage();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			loaded = true;
		}
		String value = (String) properties
				.get(name);
		
		if (value == null)
			return "keynull";
		if(value.indexOf('\r')!=-1)
			value=value.substring(0,value.indexOf('\r'));
		return value;
	}
}
