// Stand-in for the Nokia UI API, which no registry serves: only what GaltaTix.GameCanvas calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {

    /**
     * Returns a DirectGraphics that draws on g, filling polygons one scan line at a time.
     */
    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset,
                    int nPoints, int argbColor) {
                int top = Integer.MAX_VALUE;
                int bottom = Integer.MIN_VALUE;
                for (int i = 0; i < nPoints; i++) {
                    top = Math.min(top, yPoints[yOffset + i]);
                    bottom = Math.max(bottom, yPoints[yOffset + i]);
                }
                int oldColor = g.getColor();
                g.setColor(argbColor & 0xFFFFFF);
                int[] crossings = new int[nPoints];
                for (int y = top; y < bottom; y++) {
                    // x where each edge crosses the middle of row y, kept in ascending order
                    int count = 0;
                    for (int i = 0; i < nPoints; i++) {
                        int j = (i + 1) % nPoints;
                        int x1 = xPoints[xOffset + i], y1 = yPoints[yOffset + i];
                        int x2 = xPoints[xOffset + j], y2 = yPoints[yOffset + j];
                        if ((y1 <= y) == (y2 <= y)) {
                            continue;
                        }
                        int x = x1 + ((2 * (y - y1) + 1) * (x2 - x1)) / (2 * (y2 - y1));
                        int k = count++;
                        for (; k > 0 && crossings[k - 1] > x; k--) {
                            crossings[k] = crossings[k - 1];
                        }
                        crossings[k] = x;
                    }
                    for (int k = 0; k + 1 < count; k += 2) {
                        g.drawLine(crossings[k], y, crossings[k + 1], y);
                    }
                }
                g.setColor(oldColor);
            }
        };
    }
}
