// Stand-in for the host (Blaze3D): the game window, by its GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    public int width = 320;
    public int height = 240;

    public int m_85445_() { return width; }

    public int m_85446_() { return height; }
}
