/*
 * Runs the MIDlet. The constructor builds every form and publishes the MIDlet as the shared
 * instance that the forms reach through getInstance. startApp shows the loading form, measures the
 * display width to size the form items, then either shows an expiry notice or loads the quiz data
 * behind a loading animation and switches to the menu. switchTo and exit let the forms change
 * screens or quit.
 */
package com.dalberel.headshot;

import java.util.Calendar;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class MainApp extends MIDlet {

	QuestionForm questionForm;

	MenuForm menuForm = new MenuForm();

	int displayWidth;

	public MainApp() {
		questionForm = new QuestionForm();
		aboutForm = new AboutForm();
		jumpForm = new JumpForm();
		startForm = new LoadingForm();
		MainApp.instance = this;

	}

	public void destroyApp(boolean unconditional) {
	}

	public AboutForm getAboutForm() {
		return aboutForm;
	}

	static MainApp instance;
	AboutForm aboutForm;
	JumpForm jumpForm;
	static boolean started = false;
	LoadingForm startForm;

	public static MainApp getInstance() {
		return instance;
	}

	public JumpForm getJumpForm() {
		return jumpForm;
	}

	public QuestionForm getQuestionForm() {
		return questionForm;
	}

	public LoadingForm getStartForm() {
		return startForm;
	}

	public MenuForm getMenuForm() {
		return menuForm;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public void pauseApp() {
	}

	/**
	 * Quits the Application
	 */
	public static void exit() {
		// instance is cleared after notifyDestroyed, so any later getInstance call returns null.
		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
	}

	private void layoutForms() {
		questionForm.getAnswerItem().setPreferredSize(displayWidth, -1);
		questionForm.getContentItem().setPreferredSize(displayWidth, -1);
		aboutForm.getInfoItem().setPreferredSize(displayWidth, -1);
		jumpForm.getInfoItem().setPreferredSize(displayWidth, -1);
		jumpForm.getNumberField().setPreferredSize(displayWidth, -1);
		menuForm.getLogoItem().setPreferredSize(displayWidth, -1);
		startForm.getImageItem().setPreferredSize(displayWidth, -1);
		startForm.getStatusItem().setPreferredSize(displayWidth, -1);
	}

	public void startApp() {
		// start only one time

		if (started)
			return;
		started = true;
		Display.getDisplay(this).setCurrent(startForm);

		try {
			this.displayWidth = Display.getDisplay(this).getCurrent()
					.getWidth();
		} catch (Exception ex) {
			// Fallback width used when the current displayable cannot report its own width.
			displayWidth = 200;
		}
		layoutForms();

		// Builds a year, month and day string with the month and day padded to two digits (month 3
		// becomes "03"), so a plain string comparison puts dates in order.
		Calendar cal = Calendar.getInstance();
		StringBuffer sb = new StringBuffer();
		sb.append(cal.get(Calendar.YEAR));
		if (cal.get(Calendar.MONTH) + 1 < 10) {
			sb.append("0");
		}

		sb.append(cal.get(Calendar.MONTH) + 1);

		if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
			sb.append("0");
		}

		sb.append(cal.get(Calendar.DAY_OF_MONTH));
		// Past the cutoff the menu is never shown, and the start form stays up with the notice.
		if (sb.toString().compareTo("20050901") > 0) {
			startForm.setTitle("软件已过期……");
			startForm.getStatusItem().setText(
					"软件已过期，请访问\r\nhttp://updates.example\r\n获取最新更新");
		} else {
			// The thread only animates the status text while init loads data on this thread;
			// clearing its flag after the forms are filled lets it exit after its current sleep.
			LoadingThread loadingThread = new LoadingThread();
			loadingThread.start();
			QuizData.init();
			jumpForm.refreshInfo();
			aboutForm.updateText();
			loadingThread.setRunning(false);

			Display.getDisplay(this).setCurrent(menuForm);
		}
	}

	/**
	 * Switches a display to a newly passed-in screen.
	 * 
	 * @param d
	 *            Screen to be switched to.
	 */
	public void switchTo(Displayable d) {
		Display.getDisplay(this).setCurrent(d);
	}
}
