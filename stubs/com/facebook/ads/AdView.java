// Stand-in for com.facebook.ads.AdView (Facebook Audience Network SDK, not served): an empty banner view.
// There is no ad network behind it, so every load reports NO_FILL to the listener, on the main thread
// after the call returns, as the SDK does when it has no ad for the placement.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import timber.log.Timber;

public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        Timber.d("AdView %s (%dx%d, SDK initialized: %s): no ad available", placementId,
                adSize.width, adSize.height, AudienceNetworkAds.isInitialized());
        new Handler(Looper.getMainLooper()).post(() -> {
            // A destroyed view no longer reports, like the SDK's cancelled load.
            if (!destroyed && adListener != null) {
                adListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    @Override
    public void destroy() {
        // Here destroy only stops the pending NO_FILL report; the real SDK's destroy also frees
        // the ad's resources.
        destroyed = true;
        adListener = null;
    }
}
