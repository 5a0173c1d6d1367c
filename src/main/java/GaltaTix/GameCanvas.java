/*
 * Provides an abstract full-screen Nokia canvas for games: it records keypad input in static bit
 * flags, loads three font sizes, holds image slots and offers small text and polygon drawing
 * helpers. keyPressed, keyRepeated and keyReleased update the shared keyState mask, keyPressCount,
 * keyActive and lastKey, all public for other code to read, and each new canvas resets them.
 * Subclasses override run, paint, onShow and onHide, and startThread runs run on a new thread.
 * initResources must run before the font or image fields are used, and setDirectGraphics must run
 * before fillPolygon.
 */
package GaltaTix;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameCanvas extends FullCanvas implements Runnable {
    public DirectGraphics directGraphics;
    public int unusedInt;
    private Font savedFont;
    /**
     * Keypad character codes in the order 1 to 9, then *, 0 and #; the key handlers match incoming
     * codes by index, so index 4 is '5' and index 9 is '*'.
     */
    public int[] keyCodes = new int[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '0', '#'};
    public String[] labels;
    public int gameState = 0;
    public int imageCount = 0;
    public Image[] images;
    public int[] imageHandles;
    public Thread thread = null;
    public int screenWidth;
    public Font largeFont;
    public int largeFontHeight;
    public Font mediumFont;
    public int mediumFontHeight;
    public Font smallFont;
    public int smallFontHeight;
    /**
     * Bitmask of held keys: 1, 2, 4 and 8 for '2', '8', '4' and '6' (or codes -1 to -4), 16 for
     * '5' or -5, 32 for '*', 64 for '0', 128 for '#', 256 for -6 and 512 for -7.
     */
    public static int keyState = 0;
    /**
     * Counts presses and repeats since every flagged key was last released; keyReleased resets it
     * once keyState is 0.
     */
    public static int keyPressCount = 0;
    /**
     * Becomes 1 on any press and returns to 0 only when a release leaves keyState empty.
     */
    public static int keyActive = 0;
    public static int lastKey = 0;

    public GameCanvas() {
        // The key state is shared by all canvases and starts clean for each new one.
        keyState = 0;
        keyPressCount = 0;
        keyActive = 0;
        lastKey = 0;
    }

    public void run() {
    }

    public void paint(Graphics g) {
    }

    /**
     * fillPolygon draws through the object stored here, so this must be called with the current
     * Graphics first.
     */
    public final void setDirectGraphics(Graphics g) {
        this.directGraphics = DirectUtils.getDirectGraphics(g);
    }

    public final void startThread() {
        this.thread = new Thread(this);
        this.thread.start();
    }

    /**
     * Only drops the reference; the thread started by startThread is not interrupted here.
     */
    public final void stopThread() {
        this.thread = null;
    }

    public void onHide() {
    }

    public void onShow() {
    }

    public final void showNotify() {
        this.onShow();
    }

    public final void hideNotify() {
        this.onHide();
    }

    public final int getScreenHeight() {
        return getHeight();
    }

    /**
     * The g argument is ignored; drawing goes through directGraphics, with xOffset and yOffset
     * choosing the first point in each coordinate array.
     */
    public final void fillPolygon(Graphics g, int[] x, int xOffset, int[] y, int yOffset, int pointCount, int rgb) {
        this.directGraphics.fillPolygon(x, xOffset, y, yOffset, pointCount, rgb);
    }

    /**
     * Before setting its own bit, each direction key clears the opposite bit, so pressing '2'
     * while '8' is held leaves only bit 1. Diagonal keys set two bits: '1' gives 5 (1|4), '3'
     * gives 9, '7' gives 6 and '9' gives 10. Codes -6 and -7 replace the whole mask with 256 or
     * 512, so any held keys are dropped.
     */
    public final void keyPressed(int key) {
        lastKey = key;
        getGameAction(key);
        if (lastKey == this.keyCodes[4] || lastKey == -5) {
            keyState |= 16;
        } else if (lastKey == this.keyCodes[9]) {
            keyState |= 32;
        } else if (lastKey == this.keyCodes[10]) {
            keyState |= 64;
        } else if (lastKey == this.keyCodes[11]) {
            keyState |= 128;
        } else if (lastKey == this.keyCodes[1] || lastKey == -1) {
            // 65533 is 0xFFFD, which clears bit 2 and keeps every other bit, including 256 and
            // 512.
            keyState &= 65533;
            keyState |= 1;
        } else if (lastKey == this.keyCodes[7] || lastKey == -2) {
            keyState &= 65534;
            keyState |= 2;
        } else if (lastKey == this.keyCodes[3] || lastKey == -3) {
            keyState &= 65527;
            keyState |= 4;
        } else if (lastKey == this.keyCodes[5] || lastKey == -4) {
            keyState &= 65531;
            keyState |= 8;
        } else if (lastKey == this.keyCodes[0]) {
            // 65525 is 0xFFF5, which clears bits 2 and 8 before bits 1 and 4 are set.
            keyState &= 65525;
            keyState |= 5;
        } else if (lastKey == this.keyCodes[2]) {
            keyState &= 65529;
            keyState |= 9;
        } else if (lastKey == this.keyCodes[6]) {
            keyState &= 65526;
            keyState |= 6;
        } else if (lastKey == this.keyCodes[8]) {
            keyState &= 65530;
            keyState |= 10;
        } else if (lastKey == -6) {
            keyState = 256;
        } else if (lastKey == -7) {
            keyState = 512;
        }
        ++keyPressCount;
        if (keyPressCount > Integer.MAX_VALUE) {
            keyPressCount = Integer.MAX_VALUE;
        }
        keyActive = 1;
    }

    public final void keyRepeated(int key) {
        ++keyPressCount;
        if (keyPressCount > Integer.MAX_VALUE) {
            keyPressCount = Integer.MAX_VALUE;
        }
    }

    /**
     * Clears the bits that keyPressed set for the same key; for example, '9' masks with 65525
     * (0xFFF5) to drop bits 2 and 8. Every release clears lastKey, but the counter and keyActive
     * reset only when no flagged key remains, so releasing one of two held keys keeps them.
     */
    public final void keyReleased(int key) {
        if (key == this.keyCodes[4] || key == -5) {
            keyState &= 65519;
        } else if (key == this.keyCodes[9]) {
            keyState &= 65503;
        } else if (key == this.keyCodes[10]) {
            keyState &= 65471;
        } else if (key == this.keyCodes[11]) {
            keyState &= 65407;
        } else if (key == this.keyCodes[1] || key == -1) {
            keyState &= 65534;
        } else if (key == this.keyCodes[7] || key == -2) {
            keyState &= 65533;
        } else if (key == this.keyCodes[3] || key == -3) {
            keyState &= 65531;
        } else if (key == this.keyCodes[5] || key == -4) {
            keyState &= 65527;
        } else if (key == this.keyCodes[0]) {
            keyState &= 65530;
        } else if (key == this.keyCodes[2]) {
            keyState &= 65526;
        } else if (key == this.keyCodes[6]) {
            keyState &= 65529;
        } else if (key == this.keyCodes[8]) {
            keyState &= 65525;
        } else if (key == -6) {
            keyState &= 65279;
        } else if (key == -7) {
            keyState &= 65023;
        }
        lastKey = 0;
        if (keyState == 0) {
            keyPressCount = 0;
            keyActive = 0;
        }
    }

    /**
     * Sizes both image arrays to count and caches the plain proportional font in three sizes along
     * with each pixel height.
     */
    public final void initResources(int count) {
        this.imageCount = count;
        this.images = new Image[this.imageCount];
        this.imageHandles = new int[this.imageCount];
        this.largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        this.largeFontHeight = this.largeFont.getHeight();
        this.mediumFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        this.mediumFontHeight = this.mediumFont.getHeight();
        this.smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.smallFontHeight = this.smallFont.getHeight();
    }

    /**
     * Drops the whole handle array, so getImageHandle throws a NullPointerException until
     * initResources runs again.
     */
    public final void releaseImages() {
        for (int i = 0; i < this.imageCount; ++i) {
            this.images[i] = null;
        }
        this.imageHandles = null;
    }

    /**
     * Centres against screenWidth using the Graphics' current font; with screenWidth 176 and text
     * 60 pixels wide, x is 58. Anchor 0 is treated as top-left.
     */
    public final void drawCenteredString(Graphics g, String text, int y, int color) {
        Font f = g.getFont();
        g.setColor(color);
        g.drawString(text, (this.screenWidth - f.stringWidth(text)) / 2, y, 0);
    }

    public static final void drawColoredString(Graphics g, String text, int x, int y, int color) {
        g.setColor(color);
        g.drawString(text, x, y, 0);
    }

    /**
     * A black copy is drawn one pixel left and one down first, so the coloured text drawn second
     * sits on a dark shadow.
     */
    public static final void drawOutlinedString(Graphics g, String text, int x, int y, int color) {
        g.setColor(0);
        g.drawString(text, x - 1, y + 1, 0);
        g.setColor(color);
        g.drawString(text, x, y, 0);
    }

    public final int getImageHandle(int index) {
        return this.imageHandles[index];
    }

    public final void setSmallFont(Graphics g) {
        g.setFont(this.smallFont);
    }

    /**
     * Pairs with restoreFont; call this first so that restoreFont has a font to put back.
     */
    public final void saveFont(Graphics g) {
        this.savedFont = g.getFont();
    }

    public final void restoreFont(Graphics g) {
        g.setFont(this.savedFont);
    }
}
