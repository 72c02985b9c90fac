// Stand-in for com.facebook.ads.AdSize (Facebook Audience Network SDK, not served).
package com.facebook.ads;

public class AdSize {
    /** Full width, 50 dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
