/*
 * Boots without Boot.loaded, so startApp runs its expiry check. The test expects the expired
 * branch: a start form with the expired title and status text, whose EXIT destroys the MIDlet.
 */
package com.dalberel.headshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import org.junit.Test;

public class StartTest {

	@Test
	public void todayTheStartShowsTheExpiredScreenAndItsExitLeaves() throws Exception {
		MainApp app = Boot.midlet();
		assertTrue(Boot.shows(app.getStartForm()));
		assertEquals("软件已过期……", app.getStartForm().getTitle());
		assertTrue(app.getStartForm().getStatusItem().getText().startsWith("软件已过期，请访问"));

		Boot.fire(app.getStartForm(), Command.EXIT);
		assertNull(MainApp.getInstance());
	}
}
