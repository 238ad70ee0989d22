// Stand-in for Mojang's window: a fixed 854x480 GUI.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Sizes are fixed here, unlike Mojang's, which follow the window.
     */
    public int m_85445_() { return 854; }
    public int m_85446_() { return 480; }
}
