// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not served): an empty banner view.
// There is no ad server behind it, so every load reports ERROR_CODE_NO_FILL to the listener, on the main
// thread after the call returns; onAdLoaded is never called and the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import timber.log.Timber;

public final class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // A missing size or ad unit id is only logged here, unlike the SDK, which throws
        // IllegalStateException on loadAd.
        Timber.d("AdMob banner %s (%s, app id %s): no ad available", adUnitId,
                adSize == null ? "no size" : adSize.width + "x" + adSize.height, MobileAds.getApplicationId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
