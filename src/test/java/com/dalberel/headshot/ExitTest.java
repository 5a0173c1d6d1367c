/*
 * Checks that firing EXIT on the loaded MIDlet's menu form destroys it, leaving
 * MainApp.getInstance() null.
 */
package com.dalberel.headshot;

import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Command;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitOnTheMenuDestroysTheMidlet() throws Exception {
		MainApp app = Boot.loaded();
		Boot.fire(app.getMenuForm(), Command.EXIT);
		assertNull(MainApp.getInstance());
	}
}
