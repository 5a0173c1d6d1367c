/*
 * Holds the quiz state in one shared instance created by init: the version and question count from
 * /res/config.properties, the current question number, and the content and answer of the question
 * loaded last. Each question is a separate resource /data/<n>.dat with keys c and a, read through
 * the shared ConfigLoader. nextNumber wraps past totalQuestions back to 1, and randomNumber draws
 * within 1..totalQuestions.
 */
package com.dalberel.headshot;

import com.aldera.ConfigLoader;

import java.util.Random;

public class QuizData {
	private int totalQuestions;
	private int currentNumber = 0;
	private String version;
	private Random random = new Random(System.currentTimeMillis());
	private String content;
	private String answer;

	public QuizData() {
	}

	public String getAboutText() {
		return "  脑筋急转弯 " + this.version
				+ "\r\n----------------------------\r\n共有题目"
				+ this.totalQuestions
				+ "个\r\n\r\n制作者:张三\r\nQQ:12345678\r\n主页:http://www.updates.example/headshot\r\n\r\n使用中有什么问题，请联系我，谢谢";
	}

	public String getAnswer() {
		return answer;
	}

	/**
	 * Goes through the shared ConfigLoader, so it also switches the loader's path and discards
	 * whichever file was parsed before.
	 */
	public String getAnswerFor(int number) {
		return ConfigLoader.getInstance("/data/" + number + ".dat").getProperty("a");
	}

	ConfigLoader loader;
	ConfigLoader unusedLoader;
	public ConfigLoader getLoader() {
		return loader;
	}

	public String getContent() {
		return content;
	}

	public String loadQuestion(int number) {
		loadQuestionData(number);
		return content;
	}

	public int getCurrentNumber() {
		return currentNumber;
	}

	public static QuizData getInstance() {
		return instance;
	}

	public int getTotalQuestions() {
		return totalQuestions;
	}

	/**
	 * With 30 questions, 30 wraps to 1, and 0 (as set by MenuForm) becomes 1.
	 */
	public int nextNumber() {
		this.currentNumber++;
		if (this.currentNumber > totalQuestions) {
			this.currentNumber = 1;
		}
		return this.currentNumber;
	}

	public Random getRandom() {
		return random;
	}

	public String getVersion() {
		return version;
	}

	static QuizData instance;

	/**
	 * Must run before getInstance is used. If max is absent, getProperty returns "keynull" and
	 * parseInt throws a NumberFormatException.
	 */
	public static void init() {
		QuizData.instance = new QuizData();
		loadConfig();
	}
	/**
	 * Both keys come from one parse, because the loader's path does not change between the two
	 * lookups.
	 */
	private void loadQuestionData(int number) {
			instance.loader = ConfigLoader.getInstance("/data/" + number + ".dat");
			content= instance.loader.getProperty("c");
			answer=instance.loader.getProperty("a");
		
	}

	private static void loadConfig() {
		instance.loader = ConfigLoader.getInstance("/res/config.properties");

		instance.version = instance.loader.getProperty("version");
		instance.totalQuestions = Integer.parseInt(instance.loader
				.getProperty("max"));
		instance.loader = null;

	}

	public int randomNumber() {
		random.setSeed(System.currentTimeMillis());
		// Modulo totalQuestions plus one gives 1..totalQuestions. abs of Integer.MIN_VALUE stays
		// negative and maps to 1.
		currentNumber = Math.abs(random.nextInt()) % totalQuestions + 1;
		if (currentNumber <= 0) {
			currentNumber = 1;
		}
		if(currentNumber>totalQuestions){
			currentNumber=totalQuestions;	
		}
		
		return currentNumber;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setCurrentNumber(int currentNumber) {
		this.currentNumber = currentNumber;
	}

	public void setTotalQuestions(int totalQuestions) {
		this.totalQuestions = totalQuestions;
	}

	public void setRandom(Random random) {
		this.random = random;
	}
	
}
