package com.kwai.common.internal.web.model;

/** Size of a floating web view window, in px. */
public class AllInWebViewFloatingWindowSize {
    private final int width;
    private final int height;

    public AllInWebViewFloatingWindowSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
