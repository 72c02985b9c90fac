/*
 * Sets up process-wide state at startup: multidex is installed when the base context attaches, and
 * onCreate then runs ObjectBoxManager.init, n.j(true) and the ads SDK initialisation, in that
 * order.
 */
package org.evvevan;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

import f.d.n;

import app.data.ObjectBoxManager;

public final class EvveVanApplication extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ObjectBoxManager.init(this);

        n.j(true);

        AudienceNetworkAds.initialize(this);

    }
}
