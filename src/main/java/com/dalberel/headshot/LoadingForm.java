/*
 * Builds the loading screen: an image read from a bundled resource, centered above a status
 * message, with an Exit command that the form handles itself by calling MainApp.exit. Getters
 * expose both items so other code can change the image or text while data loads.
 */
package com.dalberel.headshot;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

/**
 * A simple form shown while the application loads its data.
 * 
 */
public class LoadingForm extends Form implements CommandListener {

  ImageItem imageItem;
  StringItem statusItem;

  public LoadingForm() {
    super("初始化……");
    try {
      initUi();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Only the EXIT command type is acted on; any other command is ignored.
   */
  public void commandAction(Command command, Displayable displayable) {
    if (command.getCommandType() == Command.EXIT) {
      MainApp.exit();
    }
  }

  public StringItem getStatusItem() {
    return statusItem;
  }

  public ImageItem getImageItem() {
    return imageItem;
  }

  /**
   * Builds the items and commands of this form.
   * 
   * @throws java.lang.Exception
   */
  private void initUi() throws Exception {
    imageItem = new ImageItem("", null, ImageItem.LAYOUT_DEFAULT, "");
    statusItem = new StringItem("", "");

    imageItem.setLabel("");

    imageItem.setLayout(ImageItem.LAYOUT_CENTER);
    imageItem.setAltText("");
    imageItem.setPreferredSize(184, 65);
    setCommandListener(this);
    Image load;
    // If this resource cannot be read, the exception aborts initUi before the status text, the
    // Exit command and both items are added, and the constructor only prints it.
    load = Image.createImage(this.getClass().getResourceAsStream("/res/load.png"));
    imageItem.setImage(load);
    statusItem.setText("请稍候，正在加载数据……");
    addCommand(new Command("Exit", Command.EXIT, 1));
    // Items show in append order, so the image sits above the status text.
    append(imageItem);
    append(statusItem);
  }
}
