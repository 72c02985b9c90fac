// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, not served): no ad network here.
package com.google.android.gms.ads;

import android.content.Context;

import timber.log.Timber;

public final class MobileAds {
    private static String applicationId;

    private MobileAds() {
    }

    /** Remembers the AdMob application id for this process; banners still find no ads to show. */
    public static void initialize(Context context, String appId) {
        applicationId = appId;
        Timber.d("MobileAds initialized for %s with app id %s", context.getPackageName(), appId);
    }

    static String getApplicationId() {
        return applicationId;
    }
}
