// Stand-in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network SDK, not served): no ad network here.
package com.facebook.ads;

import android.content.Context;

import timber.log.Timber;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    /** Marks the SDK as set up for this process; banners still find no ads to show. */
    public static void initialize(Context context) {
        // Only sets a flag, where the real SDK initializes itself.
        initialized = true;
        Timber.d("AudienceNetworkAds initialized for %s", context.getPackageName());
    }

    static boolean isInitialized() {
        return initialized;
    }
}
