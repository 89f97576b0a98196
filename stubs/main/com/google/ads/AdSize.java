package com.google.ads;

/**
 * Stand-in for the legacy ad SDK's banner sizes, in dp.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
