// Stand-in for the Verve ad SDK (com.vervewireless.advert), which the registry does not serve: a
// plain stand-in with the members the old app generation calls. No ad network is reached: every
// request is answered "no ad" through the caller's own listener.
package com.vervewireless.advert;

import android.content.Context;

/** Banner sizes in dp. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize TABLET_BANNER = new AdSize(728, 90);
    public static final AdSize TABLET_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getAdWidth(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getAdHeight(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
