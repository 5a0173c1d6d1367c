// Stand-in for the phone vendor's full-screen canvas API, which no registry serves: only what
// GaltaTix.GameCanvas calls, on top of MicroEmulator's MIDP 2.0 Canvas.
package com.hellomoto.fullscreen;

import javax.microedition.lcdui.Canvas;

/**
 * A canvas that covers the whole screen.
 */
public abstract class FullCn extends Canvas {

    protected FullCn() {
        setFullScreenMode(true);
    }
}
