/*
 * Immutable width and height handed to loadNativeExpressAD. FULL_WIDTH and AUTO_HEIGHT are
 * negative markers passed through unchanged.
 */
package com.pelmevio;

public class GDTAdSize {
    private int height;
    private int width;
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public GDTAdSize(int width, int height) {
        this.height = height;
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
