// Stand-in for Google's mobile ads SDK, which is not served here and whose ad service is not
// rebuilt: an empty view whose load completes on the next turn of the main looper, with no ad
// content. destroy drops a load still pending.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());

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
        handler.post(() -> Log.i("AdView", adSize + " loaded for " + adUnitId));
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
