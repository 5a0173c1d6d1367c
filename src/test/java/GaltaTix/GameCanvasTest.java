/*
 * Tests GameCanvas against a MIDlet booted once through Boot, using one anonymous subclass whose
 * run only sets ran. The key tests call keyPressed, keyReleased and keyRepeated, then read the
 * static keyState, keyPressCount and keyActive. The drawing tests paint into off-screen Images and
 * read pixels back through rgb and bounds. All tests share one canvas and the static key fields,
 * so state one test leaves behind is seen by the next.
 */
package GaltaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dalberel.headshot.Boot;

public class GameCanvasTest {

    /**
     * It is volatile because run sets it on the started thread while the test thread reads it.
     */
    static volatile boolean ran;
    static GameCanvas canvas;

    @BeforeClass
    public static void boot() throws Exception {
        Boot.midlet();
        canvas = new GameCanvas() {
            public void run() {
                ran = true;
            }
        };
    }

    @Test
    public void keysSetAndClearTheirBits() {
        // Each pair is a key code and the bits it must set. A digit and a negative code can share
        // a bit: '2' and -1 both give 1. Corner digits combine two bits: '1' gives 5, the OR of
        // the bits of '2' and '4'.
        int[][] keyBits = {{'2', 1}, {-1, 1}, {'8', 2}, {-2, 2}, {'4', 4}, {-3, 4}, {'6', 8},
                {-4, 8}, {'5', 16}, {-5, 16}, {'*', 32}, {'0', 64}, {'#', 128}, {'1', 5},
                {'3', 9}, {'7', 6}, {'9', 10}, {-6, 256}, {-7, 512}};
        for (int i = 0; i < keyBits.length; i++) {
            canvas.keyPressed(keyBits[i][0]);
            assertEquals("key " + keyBits[i][0], keyBits[i][1], GameCanvas.keyState);
            canvas.keyReleased(keyBits[i][0]);
            assertEquals("key " + keyBits[i][0], 0, GameCanvas.keyState);
        }
        // Pressing '8' while '2' is held leaves 2, not 3. A press replaces keyState with the new
        // key's bits, so the last key pressed wins, as -7 giving 512 shows again.
        canvas.keyPressed('2');
        canvas.keyPressed('8');
        assertEquals(2, GameCanvas.keyState);
        canvas.keyPressed('5');
        canvas.keyPressed(-7);
        assertEquals(512, GameCanvas.keyState);
        canvas.keyReleased(-7);
    }

    @Test
    public void theCountDropsOnlyWhenNoKeyIsDown() {
        // Two presses and one repeat give a count of 3. keyActive counts the keys held, and
        // keyPressCount drops to 0 only when the last held key is released.
        canvas.keyPressed('2');
        canvas.keyPressed('6');
        canvas.keyRepeated('6');
        assertEquals(3, GameCanvas.keyPressCount);
        canvas.keyReleased('2');
        assertEquals(3, GameCanvas.keyPressCount);
        assertEquals(1, GameCanvas.keyActive);
        canvas.keyReleased('6');
        assertEquals(0, GameCanvas.keyPressCount);
        assertEquals(0, GameCanvas.keyActive);
    }

    @Test
    public void releaseImagesEmptiesTheSlots() {
        // initResources(3) makes three empty image slots, each reading as handle 0, and creates
        // the three fonts.
        canvas.initResources(3);
        assertEquals(3, canvas.images.length);
        assertEquals(0, canvas.getImageHandle(2));
        assertEquals(Font.SIZE_LARGE, canvas.largeFont.getSize());
        assertEquals(Font.SIZE_MEDIUM, canvas.mediumFont.getSize());
        assertEquals(Font.SIZE_SMALL, canvas.smallFont.getSize());
        canvas.images[1] = Image.createImage(1, 1);
        // After releaseImages the slots are null and even slot 0's handle throws, so initResources
        // must run again before handles are read.
        canvas.releaseImages();
        assertNull(canvas.images[1]);
        try {
            canvas.getImageHandle(0);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // Masking off alpha lets the tests compare plain RGB values.
        return pixel[0] & 0xFFFFFF;
    }

    /**
     * Left, top, right and bottom of the pixels of the given colour.
     */
    static int[] bounds(Image image, int color) {
        // The box starts inverted, so a colour that is absent returns MAX_VALUE, MAX_VALUE, -1,
        // -1.
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (rgb(image, x, y) == color) {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }

    @Test
    public void fillPolygonFillsAConcaveShapeButNotItsNotch() {
        Image image = Image.createImage(50, 50);
        canvas.setDirectGraphics(image.getGraphics());
        // a square from 0 to 40 with a notch up from the bottom to (20, 10)
        canvas.fillPolygon(image.getGraphics(), new int[]{0, 40, 40, 20, 0}, 0,
                new int[]{0, 0, 40, 10, 40}, 0, 5, 0xFF0000FF);
        // (20, 5) lies above the notch tip at y 10, and (1, 35) and (38, 35) lie in the two legs.
        // (20, 30), inside the notch, and (45, 20), outside the square, must stay white.
        assertEquals(0x0000FF, rgb(image, 20, 5));
        assertEquals(0x0000FF, rgb(image, 1, 35));
        assertEquals(0x0000FF, rgb(image, 38, 35));
        assertEquals(0xFFFFFF, rgb(image, 20, 30));
        assertEquals(0xFFFFFF, rgb(image, 45, 20));
    }

    @Test
    public void stringsAreCentredOnScreenWidthAndShadowedLeftAndDown() {
        Image image = Image.createImage(100, 40);
        Graphics g = image.getGraphics();
        // With screenWidth 60 the text centres on x 30 even in a 100-wide image. A 2-pixel slack
        // allows for glyph rounding.
        canvas.screenWidth = 60;
        canvas.drawCenteredString(g, "WWW", 0, 0xFF0000);
        int[] box = bounds(image, 0xFF0000);
        assertTrue(Math.abs((box[0] + box[2]) / 2 - 30) <= 2);

        image = Image.createImage(100, 40);
        // The black shadow sits one pixel left of and one pixel below the coloured text, as the
        // edge checks below assert.
        GameCanvas.drawOutlinedString(image.getGraphics(), "I", 50, 10, 0xFF0000);
        box = bounds(image, 0xFF0000);
        int[] shadow = bounds(image, 0x000000);
        assertEquals(box[0] - 1, shadow[0]);
        assertEquals(box[3] + 1, shadow[3]);
    }

    @Test
    public void startThreadRunsRunAndStopThreadClearsIt() throws Exception {
        // run returns at once, so join finishes well within its 3-second limit.
        canvas.startThread();
        canvas.thread.join(3000);
        assertTrue(ran);
        canvas.stopThread();
        assertNull(canvas.thread);
    }
}
