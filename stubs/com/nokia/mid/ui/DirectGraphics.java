// Stand-in for the Nokia UI API, which no registry serves: only what GaltaTix.GameCanvas calls.
package com.nokia.mid.ui;

/**
 * Drawing beyond what Graphics offers.
 */
public interface DirectGraphics {

    /**
     * Fills the polygon of nPoints corners read from xPoints and yPoints, starting at xOffset and
     * yOffset, in the RGB part of argbColor.
     */
    void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints,
            int argbColor);
}
