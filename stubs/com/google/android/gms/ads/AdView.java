// Stand-in for Google's mobile ads SDK, which is not served here and whose ad service is not
// rebuilt: an empty view whose load completes on the next turn of the main looper, with no ad
// content.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> Log.i("AdView", adSize + " loaded for " + adUnitId));
    }
}
