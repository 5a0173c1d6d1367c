/*
 * Shows a single text item holding QuizData's about text and returns to the menu form on its back
 * command.
 */
package com.dalberel.headshot;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class AboutForm extends Form implements CommandListener {

	StringItem infoItem;

	public AboutForm() {
		super("关于本软件……");
		try {
			buildForm();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command.getCommandType() == Command.BACK) {
			MainApp.getInstance().switchTo(MainApp.getInstance().getMenuForm());
		}

	}

	public StringItem getInfoItem() {
		return infoItem;
	}

	/**
	 * Reads the shared QuizData instance, so QuizData.init must have run first; MainApp calls this
	 * right after init.
	 */
	public void updateText() {
		infoItem.setText(QuizData.getInstance().getAboutText());
	}

	private void buildForm() throws Exception {

		infoItem = new StringItem("", "");
		infoItem.setText("stringItem1");
		this.setCommandListener(this);

		addCommand(new Command("返回", Command.BACK, 1));
		this.append(infoItem);

	}
}
