/*
 * Checks ConfigLoader's reading of a properties resource through getInstance(path).getProperty.
 * Absent keys read "keynull", keys given no value read "", and every lookup in a missing file
 * reads "isnull".
 */
package com.aldera;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalberel.headshot.Boot;

public class ConfigLoaderTest {

	@Test
	public void readsThePropertiesFormat() throws Exception {
		// Boots the MIDlet first so the resource is loaded inside the running emulator.
		Boot.midlet();
		ConfigLoader loader = ConfigLoader.getInstance("/parser.properties");
		assertEquals("keynull", loader.getProperty("hash"));
		// Keys named "#" and "!" read as absent, like the key "hash".
		assertEquals("keynull", loader.getProperty("#"));
		assertEquals("keynull", loader.getProperty("!"));
		assertEquals("one", loader.getProperty("equals"));
		assertEquals("two", loader.getProperty("colon"));
		assertEquals("three", loader.getProperty("space"));
		assertEquals("four", loader.getProperty("padded"));
		assertEquals("水\tx", loader.getProperty("escaped"));
		assertEquals("five", loader.getProperty("cut"));
		assertEquals("six", loader.getProperty("trail"));
		// A key with no value reads as "", which is distinct from the "keynull" returned for a key
		// that is missing.
		assertEquals("", loader.getProperty("alone"));
		assertEquals("keynull", loader.getProperty("missing"));
	}

	@Test
	public void aMissingFileReadsAsIsnull() {
		// A missing file gives "isnull" for any key, unlike the "keynull" a present file gives for
		// a missing key.
		assertEquals("isnull", ConfigLoader.getInstance("/missing.properties").getProperty("max"));
	}
}
