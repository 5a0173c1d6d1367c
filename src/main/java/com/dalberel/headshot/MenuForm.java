/*
 * Builds the main menu: a centred logo loaded from /res/logo.png and an empty info line, with
 * commands to quit, open the about form, and start sequential or random questions. commandAction
 * picks the action by command type, not by label.
 */
package com.dalberel.headshot;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public class MenuForm extends Form implements CommandListener {

	ImageItem logoItem;

	public MenuForm() {
		super("HeadShot");

		try {
			buildForm();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void commandAction(Command command, Displayable displayable) {
		if (command.getCommandType() == Command.EXIT) {
			MainApp.exit();
		} else if (command.getCommandType() == Command.OK) {
			// Setting the counter to 0 restarts the sequence; QuizData.nextNumber turns 0 into 1.
			QuizData.getInstance().setCurrentNumber(0);
			QuestionNav.showNext();
		} else if (command.getCommandType() == Command.CANCEL) {
			QuestionNav.showRandom();
		} else if (command.getCommandType() == Command.HELP) {
			MainApp.getInstance().switchTo(MainApp.getInstance().getAboutForm());
		}

	}

	public ImageItem getLogoItem() {
		return logoItem;
	}

	public StringItem getInfoItem() {
		return infoItem;
	}

	StringItem infoItem;

	private void buildForm() throws Exception {

		infoItem = new StringItem("", "");
		logoItem = new ImageItem("", null, ImageItem.LAYOUT_DEFAULT, "");

		logoItem.setLayout(ImageItem.LAYOUT_CENTER);
		logoItem.setAltText("");
		infoItem.setLayout(Item.LAYOUT_CENTER);
		infoItem.setText("");
		infoItem.setPreferredSize(193, -1);
		this.setTitle("\r\n\r\n脑筋急转弯");
		this.setCommandListener(this);

		// buildForm stops at any exception, so the commands and items below are added only after
		// the logo has loaded.
		Image img = Image.createImage(this.getClass().getResourceAsStream(
				"/res/logo.png"));
		logoItem.setImage(img);

		// commandAction dispatches on each command's type: here CANCEL means random order and OK
		// means sequential order, not cancel and confirm.
		addCommand(new Command("退出", Command.EXIT, 1));
		addCommand(new Command("关于", Command.HELP, 1));
		addCommand(new Command("随机出题", Command.CANCEL, 1));
		addCommand(new Command("顺序出题", Command.OK, 1));
		this.append(logoItem);
		
		this.append(infoItem);

	}
}
