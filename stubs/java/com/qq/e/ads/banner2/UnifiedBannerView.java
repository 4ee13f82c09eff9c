/*
 * Stand-in for the GDT ad SDK's banner view, which no registry here serves: a plain view that
 * never has an ad, so loadAD tells its listener that there is none.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends View {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        listener.onNoAD(new AdError());
    }
}
