/*
 * Shows one question and its answer as two text items and routes the form's commands: back to the
 * menu, reveal the answer, go to the next question and, in sequential mode only, jump to a chosen
 * number. The mode field starts as sequential and is changed through setMode. It decides how
 * QuestionNav picks the next question and whether updateTitle offers the jump command.
 */
package com.dalberel.headshot;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class QuestionForm extends Form implements CommandListener {

	StringItem contentItem;

	StringItem answerItem;

	public QuestionForm() {
		super("题目");
		try {
			buildForm();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.mode = QuestionForm.sequentialMode;
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command.getCommandType() == Command.BACK) {
			MainApp.getInstance().switchTo(MainApp.getInstance().getMenuForm());
		} else if (command.getCommandType() == Command.CANCEL) {
			QuestionNav.navigate(mode);
		} else if (command.getCommandType() == Command.HELP) {
			MainApp.getInstance().switchTo(
					MainApp.getInstance().getJumpForm());
		} else if (command.getCommandType() == Command.OK) {
			// Replaces the item's text each time with QuizData's answer for the most recently
			// loaded question.
			answerItem.setText("\r\n" + "----------------------------\r\n"
					+ QuizData.getInstance().getAnswer());
		}

	}

	public StringItem getAnswerItem() {
		return answerItem;
	}

	public StringItem getContentItem() {
		return contentItem;
	}

	/**
	 * Codes stored in mode; updateTitle tests only for sequentialMode, so any other value is
	 * treated as random.
	 */
	public static int randomMode = 2;
	public static int sequentialMode = 1;

	public int getMode() {
		return mode;
	}

	int mode;// randomMode, sequentialMode;
	Command jumpCommand = new Command("跳转题目", Command.HELP, 1);

	/**
	 * In sequential mode the jump command is made present, and in random mode it is removed. For
	 * example, number 5 in sequential mode gives the title 第 5 题－顺序出题.
	 */
	public void updateTitle(int number) {
		StringBuffer sb = new StringBuffer("第 ");
		sb.append(number).append(" 题－");

		if (this.mode == QuestionForm.sequentialMode) {
			sb.append("顺序出题");
			this.removeCommand(jumpCommand);
			this.addCommand(jumpCommand);

		} else {
			sb.append("随机出题");
			this.removeCommand(jumpCommand);
		}
		this.setTitle(sb.toString());
		sb = null;
	}

	private void buildForm() throws Exception {

		contentItem = new StringItem("", "");
		answerItem = new StringItem("", "");
		answerItem.setText("answer");
		contentItem.setText("content");
		// MainApp.layoutForms later resets this to the display width with an unlocked height of
		// -1.
		contentItem.setPreferredSize(192, 16);
		this.setCommandListener(this);

		addCommand(new Command("返回", Command.BACK, 1));
		addCommand(new Command("答案", Command.OK, 1));
		addCommand(new Command("下一题", Command.CANCEL, 1));

		this.append(contentItem);
		this.append(answerItem);

	}

	public void setAnswerItem(StringItem answerItem) {
		this.answerItem = answerItem;
	}

	public void setContentItem(StringItem contentItem) {
		this.contentItem = contentItem;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
