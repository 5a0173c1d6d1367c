package com.dalberel.headshot;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Used to jump from one question to another specified one.
 * 
 */
public class JumpForm extends Form implements CommandListener {

  TextField numberField;
  StringItem infoItem;

  public JumpForm() {
    super("题目跳转");
    try {
      initUi();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void commandAction(Command command, Displayable displayable) {
    if (command.getCommandType() == Command.BACK) {
      MainApp.getInstance().switchTo(MainApp.getInstance().getQuestionForm());
    } else if (command.getCommandType() == Command.OK) {
      String text = numberField.getString();
      // An empty or blank entry is ignored and the form stays on screen.
      if (text == null || text.trim().length() == 0) {
        return;
      }
      // Keeping at most five digits keeps the value well inside int range, for example 9999999999
      // becomes 99999, so parseInt cannot overflow.
      if (text.length() > 5) {
        text = text.substring(0, 5);
      }
      int number;
      // A lone minus sign, which the numeric field allows, is ignored like a blank entry.
      try {
        number = Integer.parseInt(text);
      } catch (NumberFormatException ex) {
        return;
      }
      // Entered numbers are one-based, so 0 or a negative number is treated as the first question.
      if (number <= 0) {
        number = 1;
      }
      // Anything past the end is clamped to the last question: with 120 questions, an entry of 500
      // becomes 120 and then index 119.
      if (number > QuizData.getInstance().getTotalQuestions()) {
        number = QuizData.getInstance().getTotalQuestions();
      }

      // convert to a zero-based index
      number--;

      // This has to be stored before navigating, because navigation reads the question number from
      // QuizData.
      QuizData.getInstance().setCurrentNumber(number);
      QuestionNav.navigate(QuestionForm.sequentialMode);
    }
  }

  public StringItem getInfoItem() {
    return infoItem;
  }

  public TextField getNumberField() {
    return numberField;
  }

  public void refreshInfo() {
    StringBuffer buffer = new StringBuffer("共有题目 ");
    buffer.append(QuizData.getInstance().getTotalQuestions());
    buffer.append(" 个，请输入跳转号");
    infoItem.setText(buffer.toString());
    buffer = null;
  }

  /**
   * Builds the items and commands of this form.
   * 
   * @throws java.lang.Exception
   */
  private void initUi() throws Exception {
    numberField = new TextField("", "", 15, TextField.ANY);
    infoItem = new StringItem("", "");

    infoItem.setText("stringItem1");

    numberField.setLayout(Item.LAYOUT_DEFAULT);
    // The NUMERIC constraint keeps the field to digits and a leading minus sign.
    numberField.setConstraints(TextField.NUMERIC);
    numberField.setPreferredSize(191, 29);
    setCommandListener(this);
    addCommand(new Command("返回", Command.BACK, 1));
    addCommand(new Command("确定", Command.OK, 1));
    append(infoItem);
    append(numberField);
  }
}
