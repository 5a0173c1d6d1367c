// Stand-in for the Nokia UI API, which no registry serves: only what GaltaTix.GameCanvas calls.
package com.nokia.mid.ui;

import com.hellomoto.fullscreen.FullCn;

/**
 * A full-screen canvas.
 */
public abstract class FullCanvas extends FullCn {
}
