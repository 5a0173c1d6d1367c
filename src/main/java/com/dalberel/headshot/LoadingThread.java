/*
 * Switches the start form's status item between two loading messages each second until
 * setRunning(false); the loop then ends after its current pass.
 */
package com.dalberel.headshot;

public class LoadingThread extends Thread {
    public boolean isRunning() {
      return running;
    }
    private volatile boolean running = true;

    public void run() {
	while (this.running) {
	    MainApp.getInstance().getStartForm().getStatusItem().setText(
		"请稍候，正在加载数据……");
	    try {
		sleep(1000);
	    } catch (Exception ex) {
	    }
	    MainApp.getInstance().getStartForm().getStatusItem().setText(
		"请稍候，正在加载数据………………");
	    try {
		sleep(1000);
	    } catch (Exception ex) {
	    }
	}
    }

    public void setRunning(boolean running) {
      this.running = running;
    }
}
