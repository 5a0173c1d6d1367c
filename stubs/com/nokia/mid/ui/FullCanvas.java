// Stand-in for the Nokia UI API, which no registry serves: only what GaltaTix.GameCanvas calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * A canvas that covers the whole screen.
 */
public abstract class FullCanvas extends Canvas {

    /**
     * Nokia's FullCanvas throws on addCommand; this stub accepts commands.
     */
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
