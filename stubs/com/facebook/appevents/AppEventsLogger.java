// Stand-in for the Facebook SDK's app events, which can't be had here: logs the events it would send.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private final String packageName;

    private AppEventsLogger(String packageName) {
        this.packageName = packageName;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context.getPackageName());
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", "app event for " + packageName + ": " + eventName);
    }
}
