package com.dalberel.headshot;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/**
 * Boots MainApp once per JVM in MicroEmulator, headless, as the host does.
 */
class Boot {

	static MainApp midlet() throws InterruptedException {
		if (!MainApp.started) {
			Headless.main(new String[] { "--usesystemclassloader", "com.dalberel.headshot.MainApp" });
		}
		for (int i = 0; i < 100 && MainApp.getInstance() == null; i++) {
			Thread.sleep(100);
		}
		return MainApp.getInstance();
	}

	/**
	 * Waits up to five seconds for the display to show d, since setCurrent takes effect later.
	 */
	static boolean shows(Displayable d) throws InterruptedException {
		Display display = Display.getDisplay(MainApp.getInstance());
		for (int i = 0; i < 50 && display.getCurrent() != d; i++) {
			Thread.sleep(100);
		}
		return display.getCurrent() == d;
	}
}
