package com.alberix.crypto_sim;

import com.badlogic.gdx.graphics.Color;

/**
 * The three colours a screen is drawn in, the darkest first.
 */
public class Theme {
    public Color background;
    public Color foreground;
    public Color accent;

    /**
     * Keeps the given Color objects themselves, so changing one later changes this theme.
     */
    public Theme(Color background, Color foreground, Color accent) {
        this.background = background;
        this.foreground = foreground;
        this.accent = accent;
    }
}
