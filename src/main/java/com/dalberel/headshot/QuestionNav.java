package com.dalberel.headshot;

/**
 * Used to navigate among questions on screen.
 * 
 */
public class QuestionNav {

  public QuestionNav() {
  }

  /**
   * Shows a random question in random mode, otherwise the next question in
   * sequence.
   * 
   * @param mode
   */
  public static void navigate(int mode) {
    // In random mode this goes through showRandom; any other mode value, including sequential, goes
    // through showNext.
    if (mode == QuestionForm.randomMode) {
      showRandom();
    } else {
      showNext();
    }
  }

  public static void showNext() {
    // The number comes from nextNumber, so a caller who sets the current number first decides
    // which question is shown.
    int questionNumber = QuizData.getInstance().nextNumber();
    MainApp.getInstance().getQuestionForm().setMode(
        QuestionForm.sequentialMode);
    MainApp.getInstance().getQuestionForm().updateTitle(questionNumber);
    // Clears the answer text so an answer from the previous question is not left showing.
    MainApp.getInstance().getQuestionForm().getAnswerItem().setText("");
    MainApp.getInstance().getQuestionForm().getContentItem().setText(
        QuizData.getInstance().loadQuestion(questionNumber));

    // Switches to the form only after its mode, title and content have all been set.
    MainApp.getInstance().switchTo(MainApp.getInstance().getQuestionForm());
  }

  public static void showRandom() {
    int questionNumber = QuizData.getInstance().randomNumber();

    MainApp.getInstance().getQuestionForm().setMode(
        QuestionForm.randomMode);
    MainApp.getInstance().getQuestionForm().updateTitle(questionNumber);
    MainApp.getInstance().getQuestionForm().getAnswerItem().setText("");
    MainApp.getInstance().getQuestionForm().getContentItem().setText(
        QuizData.getInstance().loadQuestion(questionNumber));

    MainApp.getInstance().switchTo(MainApp.getInstance().getQuestionForm());
  }
}
