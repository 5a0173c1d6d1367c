/*
 * Drives the quiz forms of one MIDlet that Boot.loaded has booted and filled with five questions.
 * Tests fire commands as soft keys do, and wait through Boot.shows because display switches take
 * effect later. The question form and QuizData's current number are shared by all tests, so later
 * tests set the current number themselves before asserting.
 */
package com.dalberel.headshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.aldera.ConfigLoader;

/**
 * The quiz's loading, menu, question, jump and about forms, on one MIDlet that has loaded its data
 * as startApp does behind the expiry check.
 */
public class QuizTest {

	static MainApp app;
	static QuestionForm question;

	@BeforeClass
	public static void load() throws Exception {
		app = Boot.loaded();
		question = app.getQuestionForm();
	}

	/**
	 * Reflection reads the form's command list to tell whether jumpCommand is attached.
	 */
	static boolean hasJumpCommand() throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		return ((Vector) commands.invoke(question)).contains(question.jumpCommand);
	}

	/**
	 * Next (CANCEL) advances from the current number, so setting number - 1 and firing it shows
	 * question number.
	 */
	static void showSequential(int number) {
		QuizData.getInstance().setCurrentNumber(number - 1);
		Boot.fire(question, Command.CANCEL);
	}

	@Test
	public void loadingBuildsTheTextsFromTheConfigAndCyclesTheStatus() throws Exception {
		String about = app.getAboutForm().getInfoItem().getText();
		assertTrue(about, about.indexOf("脑筋急转弯 1.0") >= 0 && about.indexOf("共有题目5个") >= 0);
		assertEquals("共有题目 5 个，请输入跳转号", app.getJumpForm().getInfoItem().getText());

		// A fresh LoadingThread writes its waiting text into the start form's status item.
		// setRunning(false) must end its loop within the 3-second join.
		LoadingThread thread = new LoadingThread();
		app.getStartForm().getStatusItem().setText("");
		thread.start();
		Thread.sleep(200);
		assertEquals("请稍候，正在加载数据……", app.getStartForm().getStatusItem().getText());
		thread.setRunning(false);
		thread.join(3000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void sequentialStartsAtOneAndNextWraps() throws Exception {
		// OK on the menu starts sequential mode at question 1, with the jump command attached and
		// an empty answer.
		Boot.fire(app.getMenuForm(), Command.OK);
		assertTrue(Boot.shows(question));
		assertEquals("第 1 题－顺序出题", question.getTitle());
		assertEquals("什么东西越洗越脏？", question.getContentItem().getText());
		assertEquals("", question.getAnswerItem().getText());
		assertTrue(hasJumpCommand());

		Boot.fire(question, Command.CANCEL);
		assertEquals("第 2 题－顺序出题", question.getTitle());
		assertEquals("什么门永远也关不上？", question.getContentItem().getText());
		// Setting the current number to 5, the last question, makes next wrap to 1.
		QuizData.getInstance().setCurrentNumber(5);
		Boot.fire(question, Command.CANCEL);
		assertEquals("第 1 题－顺序出题", question.getTitle());
	}

	@Test
	public void randomShowsAQuestionInRangeAndNextStaysRandom() throws Exception {
		// CANCEL on the menu picks random mode, which has no jump command.
		Boot.fire(app.getMenuForm(), Command.CANCEL);
		assertTrue(Boot.shows(question));
		String title = question.getTitle();
		assertTrue(title, title.startsWith("第 ") && title.endsWith(" 题－随机出题"));
		// The number starts at index 2, after "第 " in the title. For "第 3 题－随机出题", substring(2, 3)
		// gives "3".
		int number = Integer.parseInt(title.substring(2, title.indexOf(" 题")));
		assertTrue(title, number >= 1 && number <= 5);
		// Question i's text is the "c" property of /data/i.dat.
		assertEquals(ConfigLoader.getInstance("/data/" + number + ".dat").getProperty("c"),
				question.getContentItem().getText());
		assertFalse(hasJumpCommand());

		Boot.fire(question, Command.CANCEL);
		assertTrue(question.getTitle().endsWith("随机出题"));
		assertEquals(QuestionForm.randomMode, question.getMode());
	}

	@Test
	public void answerShowsTheShownQuestionsAnswer() throws Exception {
		showSequential(1);
		Boot.fire(question, Command.OK);
		// The answer item holds a separator line before the shown question's answer. getAnswerFor
		// reads any question's answer without changing the current question.
		assertEquals("\r\n----------------------------\r\n水", question.getAnswerItem().getText());

		assertEquals("秘书", QuizData.getInstance().getAnswerFor(3));
		assertEquals("水", QuizData.getInstance().getAnswer());
		assertEquals("什么东西越洗越脏？", QuizData.getInstance().getContent());
	}

	@Test
	public void jumpGoesToTheEnteredNumberWithinRange() throws Exception {
		JumpForm jump = app.getJumpForm();
		showSequential(4);
		// HELP on the question form opens the jump form.
		Boot.fire(question, Command.HELP);
		assertTrue(Boot.shows(jump));

		jump.getNumberField().setString("2");
		Boot.fire(jump, Command.OK);
		assertTrue(Boot.shows(question));
		assertEquals("第 2 题－顺序出题", question.getTitle());

		app.switchTo(jump);
		assertTrue(Boot.shows(jump));
		// Empty input leaves the question unchanged, and the jump form is still shown 200 ms
		// later.
		jump.getNumberField().setString("");
		Boot.fire(jump, Command.OK);
		assertEquals("第 2 题－顺序出题", question.getTitle());
		Thread.sleep(200);
		assertTrue(Boot.shows(jump));

		// Entries out of range are clamped: 0 shows question 1, 99 shows 5 and -3 shows 1. A lone
		// "-" leaves question 5 shown.
		jump.getNumberField().setString("0");
		Boot.fire(jump, Command.OK);
		assertEquals("第 1 题－顺序出题", question.getTitle());
		jump.getNumberField().setString("99");
		Boot.fire(jump, Command.OK);
		assertEquals("第 5 题－顺序出题", question.getTitle());
		jump.getNumberField().setString("-");
		Boot.fire(jump, Command.OK);
		assertEquals("第 5 题－顺序出题", question.getTitle());
		jump.getNumberField().setString("-3");
		Boot.fire(jump, Command.OK);
		assertEquals("第 1 题－顺序出题", question.getTitle());

		app.switchTo(jump);
		assertTrue(Boot.shows(jump));
		// BACK on the jump form returns to the question form.
		Boot.fire(jump, Command.BACK);
		assertTrue(Boot.shows(question));
	}

	@Test
	public void aboutShowsAndBackReturnsToTheMenu() throws Exception {
		Boot.fire(app.getMenuForm(), Command.HELP);
		assertTrue(Boot.shows(app.getAboutForm()));
		Boot.fire(app.getAboutForm(), Command.BACK);
		assertTrue(Boot.shows(app.getMenuForm()));
	}
}
