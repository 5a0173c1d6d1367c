package com.dalberel.headshot;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/**
 * Boots MainApp once per JVM in MicroEmulator, headless, as the host does.
 */
public class Boot {

	public static MainApp midlet() throws InterruptedException {
		// Skips a second MicroEmulator start once MainApp reports it has started.
		if (!MainApp.started) {
			Headless.main(new String[] { "--usesystemclassloader", "com.dalberel.headshot.MainApp" });
		}
		// Waits up to 100 × 100 ms = 10 s for the instance; returns null if it never appears.
		for (int i = 0; i < 100 && MainApp.getInstance() == null; i++) {
			Thread.sleep(100);
		}
		return MainApp.getInstance();
	}

	/**
	 * Boots, then does what the loading branch of startApp does behind the expiry check.
	 */
	static MainApp loaded() throws InterruptedException {
		MainApp app = midlet();
		QuizData.init();
		app.getJumpForm().refreshInfo();
		app.getAboutForm().updateText();
		app.switchTo(app.getMenuForm());
		return app;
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

	/**
	 * Fires a command of the given type on form, as its soft key does.
	 */
	static void fire(Displayable form, int type) {
		((CommandListener) form).commandAction(new Command("", type, 1), form);
	}
}
