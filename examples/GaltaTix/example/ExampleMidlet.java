/*
 * Shows a GameCanvas subclass when the MIDlet starts and stops its render thread when the MIDlet
 * is destroyed. The canvas constructor prepares resources, records the screen width and starts a
 * thread. That thread's run loop repaints about ten times a second until stopThread clears thread.
 * Each paint clears the screen, fills a polygon through direct graphics and draws two strings in
 * the small font.
 */
package GaltaTix.example;

import GaltaTix.GameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Shows a GameCanvas: a filled polygon, two strings and the key state, repainted by the render
 * thread.
 */
public class ExampleMidlet extends MIDlet {
    private ExampleCanvas canvas;

    public void startApp() {
        // The null check makes a startApp that follows pauseApp reuse the canvas, so a second
        // render thread is never started.
        if (this.canvas == null) {
            this.canvas = new ExampleCanvas();
        }
        Display.getDisplay(this).setCurrent(this.canvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // canvas is set only in startApp, so this relies on startApp having run first.
        this.canvas.stopThread();
    }

    static class ExampleCanvas extends GameCanvas {
        ExampleCanvas() {
            // Zero image slots; initResources also creates the large, medium and small fonts.
            initResources(0);
            // Both paint and drawCenteredString centre on screenWidth, so it must be set before
            // the thread's first repaint.
            this.screenWidth = getWidth();
            startThread();
        }

        public void run() {
            while (this.thread != null) {
                repaint();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }

        public void paint(Graphics g) {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, getWidth(), getScreenHeight());
            // This must come before fillPolygon, which draws through the direct graphics set here
            // for g.
            setDirectGraphics(g);
            // an arrow with a notch in its tail
            int x = this.screenWidth / 2;
            // There are eight corners, with the tip at (x, 20). With screenWidth 240, x is 120, so
            // the shape spans columns 80 to 160 and rows 20 to 100. Only the RGB part 0x3366CC of
            // the colour is painted.
            fillPolygon(g, new int[]{x, x + 40, x + 20, x + 20, x, x - 20, x - 20, x - 40}, 0,
                    new int[]{20, 60, 60, 100, 80, 100, 60, 60}, 0, 8, 0xFF3366CC);
            // Saving and restoring the font keeps the small font from carrying over into later
            // paints.
            saveFont(g);
            setSmallFont(g);
            drawCenteredString(g, "GameCanvas", 120, 0x000000);
            drawOutlinedString(g, "keyState " + keyState, 10, 150, 0xFFCC00);
            restoreFont(g);
        }
    }
}
