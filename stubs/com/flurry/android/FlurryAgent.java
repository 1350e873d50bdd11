// Stand-in for the Flurry analytics SDK, which is not served here: logs the session and the
// events it would send.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void logEvent(String eventId) {
        Log.i(TAG, "event: " + eventId);
    }

    public static class Builder {
        public void build(Context context, String apiKey) {
            Log.i(TAG, "session started for " + context.getPackageName() + " with key " + apiKey);
        }
    }
}
