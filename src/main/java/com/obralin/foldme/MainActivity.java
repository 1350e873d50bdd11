/*
 * Hosts the Unity game in an activity that adds AdMob ads (a bottom banner, a hidden centred
 * medium rectangle, an interstitial and a rewarded video), starts Flurry analytics, and offers
 * public methods the game calls to show or hide ads, vibrate, open the store page and log events.
 * onCreate has to run first, because it sets sInstance and builds every ad object that the other
 * methods check or use. The ad listeners reload the interstitial and the rewarded video after each
 * one closes. A granted reward is sent back into Unity with UnitySendMessage. Methods that touch
 * ads or views post their work through runOnUiThread so that any thread can call them.
 */
package com.obralin.foldme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

public class MainActivity extends UnityPlayerActivity {
    private static final String  AD_UNIT_INTERSTITIAL="YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String  AD_UNIT_REWARDED_VIDEO="YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID";
    private static final String  MARKET_DETAILS_URI="market://details?id=";
    private static final String  AD_APPLICATION_ID = "YOUR_ADMOB_APPLICATION_ID";
    private static final String  AD_UNIT_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static final String  FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    /**
     * Kept as a String because UnitySendMessage takes only a string argument, so the Unity side
     * receives the text "25".
     */
    private static final String  REWARDEDCOINSNUM = "25";

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the activity being
     * destroyed; getActivityInstance and ShowRateApp read it.
     */
    public static MainActivity sInstance = null;
    private static final String TAG = "MainActivityTAG------";
    /**
     * Counts only the calls that find no loaded interstitial (a null ad or one still loading). A
     * successful show returns before the increment, and the count is never reset, only logged.
     */
    int showInterstitialCount = 0;
    protected AdView mAdMobBanner;
    protected AdView mAdMobMRect;
    protected RewardedVideoAd mRewardedVideoAd;
    /**
     * Incremented on every rewarded-video request, whether or not a video is then shown.
     */
    int rewardedVideoCount = 0;

    protected InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sInstance = this;
        // addContentView layers the ad views over the content that super.onCreate has already set,
        // so this call comes after it.
        addAdMob();
        addFlurry();

    }
    /**
     * Runs its whole decision on the UI thread. A loaded video is shown at once. Otherwise a load
     * is requested and isLoaded is checked again, but loading finishes asynchronously, so that
     * second check usually fails. The user then gets a localized toast, and one more load is
     * requested for the next attempt.
     */
    public void showRewardedVideoCallback() {
        rewardedVideoCount++;
        Log.i("reVideoCallBck---------", "---------rewardedVideoCount: " + rewardedVideoCount);
        runOnUiThread(new Runnable() {
            public void run() {
                    if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                        Log.w("-----------","-----------showAdmobRewardedVideo");
                        FlurryAgent.logEvent("-----------showAdmobRewardedVideo");
                    }
                    else {
                        if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
                            loadAdmobRewardedVideo();
                        }
                        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                            Log.w("-----------","-------2----showAdmobRewardedVideo");
                            FlurryAgent.logEvent("-------2----showAdmobRewardedVideo");
                        }
                        else {
                            if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
                                // isZh chooses the Chinese-language message for Chinese locales
                                // and the English one for all others.
                                if (isZh(MainActivity.this)) {
                                    Toast.makeText(MainActivity.this, "没有视频了，请检查网络，一会儿再试.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(MainActivity.this, "Videos could not be shown right now. Please try again later.", Toast.LENGTH_SHORT).show();
                                }
                                loadAdmobRewardedVideo();

                            }
                        }
                    }
            }
        });
    }
    /**
     * Expected to run on the UI thread (ShowInterstitial posts it there). A ready ad is shown and
     * the method returns; an unready one only starts a new load, so a later call may find it
     * ready.
     */
    public void showInterstitialCallback() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    Log.w("showInterstitial","---------AdmobInterstitial Displayed");
                    FlurryAgent.logEvent("-----------showAdMobInterstitial");
                    return;

            } else {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        showInterstitialCount++;
        Log.i("InterCallBack--------", "--------showInterstitialCount: " + showInterstitialCount);
    }
    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        // Releases the ads and the static reference so the destroyed activity is not kept alive.
        mAdMobBanner.destroy();
        mAdMobMRect.destroy();
        mRewardedVideoAd.destroy(this);
        // A newer instance may already have replaced sInstance; clearing it only when it still
        // equals this keeps that newer reference.
        if (sInstance == this)
            sInstance = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Logs every key press and then leaves handling, including its return value, to the
        // superclass.
        Log.i(TAG, "-------------->>>onKeyDown:____111 ");
        return super.onKeyDown(keyCode, event);
    }
    private void addAdMob()
    {
        Log.i("addAdMob", "---------entry");
        // The SDK is initialized with the application id before any ad view or ad object is
        // created below.
        MobileAds.initialize(this, AD_APPLICATION_ID);
        FrameLayout.LayoutParams adMobLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom and horizontally centred, so the banner overlays the lower edge of the game view.
        adMobLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        mAdMobBanner = new AdView(this);
        // SMART_BANNER lets the banner's width follow the screen width.
        mAdMobBanner.setAdSize(AdSize.SMART_BANNER);
        mAdMobBanner.setAdUnitId(AD_UNIT_BANNER);

        mAdMobBanner.loadAd(new AdRequest.Builder().build());

        addContentView(mAdMobBanner, adMobLayoutParams);

        FrameLayout.LayoutParams adMobMRectLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adMobMRectLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        mAdMobMRect = new AdView(this);
        mAdMobMRect.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // The rectangle is created with the same unit id as the banner.
        mAdMobMRect.setAdUnitId(AD_UNIT_BANNER);
        // It starts hidden but is still loaded below, so ShowAdmobRect only has to make it
        // visible.
        mAdMobMRect.setVisibility(View.GONE);

        mAdMobMRect.loadAd(new AdRequest.Builder().build());

        addContentView(mAdMobMRect, adMobMRectLayoutParams);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AD_UNIT_INTERSTITIAL);

        // The listener is attached before the first loadAd so that every close, including the
        // first, triggers a reload.
        mInterstitialAd.setAdListener(mPreloadAdListener);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The rewarded video object is obtained once here and its listener is set before the first
        // load.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(mRewardedVideoAdListener);
        loadAdmobRewardedVideo();

    }
    /**
     * Does nothing while a video is already loaded, which stops repeated calls from requesting it
     * again. runOnUiThread runs the load at once when called on the UI thread and posts it
     * otherwise.
     */
    private void loadAdmobRewardedVideo() {
        if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded())
            runOnUiThread(new Runnable() {
                public void run() {
                    mRewardedVideoAd.loadAd(AD_UNIT_REWARDED_VIDEO, new AdRequest.Builder().build());
                }
            });
    }
    protected RewardedVideoAdListener mRewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            Log.i("AdmobRedVideoAd--------", "-------admob--------onRewardedVideoAdLoaded");
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Log.i("AdmobRedVideoAd--------", "--------admob-------onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoStarted() {
            Log.i("AdmobRedVideoAd--------", "-----admob----------onRewardedVideoStarted");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Requests the next video as soon as one closes, so a later ShowRewardedVideo can find
            // one ready.
            loadAdmobRewardedVideo();
            Log.i("AdmobRedVideoAd--------", "----------admob-----onRewardedVideoAdClosed");
        }

        @Override
        public void onRewarded(RewardItem reward) {

            // Calls UpdateReward on the Unity object named "Advertisement" with the fixed coin
            // amount; the amount carried in reward is not read.
            UnityPlayer.UnitySendMessage("Advertisement", "UpdateReward", REWARDEDCOINSNUM);

            Log.i("AdmobRedVideoAd--------", "------admob---------onRewarded");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Log.i("AdmobRedVideoAd--------", "---------admob------onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Log.i("AdmobRedVideoAd--------", "------admob---------onRewardedVideoAdFailedToLoad " + errorCode);
        }
    };
    /**
     * A shown interstitial has to be loaded again before it can be shown again, so onAdClosed
     * starts the next load. Load failures are only logged, and the next showInterstitialCallback
     * retries.
     */
    protected AdListener mPreloadAdListener = new AdListener(){
        @Override
        public void onAdLoaded(){
            Log.i("AdmobInterstitial------", "--------------onAdLoaded");
        }
        @Override
        public void onAdClosed(){
            Log.i("AdmobInterstitial------", "--------------onAdClosed");
            super.onAdClosed();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
        @Override
        public void onAdFailedToLoad(int errorCode){
            Log.i("AdmobInterstitial------", "--------------onAdmobFailedToLoad: " + errorCode);
        }
    };

    private void addFlurry() {
        // Starts Flurry with the API key; the event calls in this class go through the static
        // FlurryAgent after this.
        new FlurryAgent.Builder().build(this, FLURRY_API_KEY);
        Log.i("addFlurry", "---------entry");
    }
    public void logSentFriendRequestEvent()
    {
        // A new Facebook logger is created on every call, and it records a parameterless event
        // named sentFriendRequest.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("sentFriendRequest");
    }
    /**
     * Returns null before onCreate has run and after the current instance is destroyed.
     */
    public static Object getActivityInstance()
    {
        return sInstance;
    }

    public void ShowRewardedVideo(){
        // No runOnUiThread here, because showRewardedVideoCallback posts its own work to the UI
        // thread; ShowInterstitial has to wrap its callback itself.
        showRewardedVideoCallback();
        Log.i(TAG, "ShowRewardedVideo");
    }


    public void ShowInterstitial(){
        runOnUiThread(new Runnable() {
            public void run() {showInterstitialCallback();}
        });
        Log.i(TAG, "ShowInterstitial");
    }


    public void ShowAdmobBar(){
        runOnUiThread(new Runnable() {
            public void run() {
                    // The null check covers calls made before addAdMob has created the view.
                    // Visibility changes leave the loaded ad in place.
                    if (mAdMobBanner != null) {
                        mAdMobBanner.setVisibility(View.VISIBLE);
                        Log.i(TAG, "ShowAdmobBar");
                    }
            }
        });
    }
    public void HideAdmobBar() {
        runOnUiThread(new Runnable() {
            public void run() {
                    if (mAdMobBanner != null) {
                        // GONE removes the banner from layout without destroying it, so
                        // ShowAdmobBar can bring back the same ad.
                        mAdMobBanner.setVisibility(View.GONE);
                        Log.i(TAG, "HideAdmobBar");
                    }

            }
        });
    }
    public void ShowAdmobRect(){
        runOnUiThread(new Runnable() {
            public void run() {
                    if (mAdMobMRect != null) {
                        mAdMobMRect.setVisibility(View.VISIBLE);
                        Log.i(TAG, "ShowAdmobRect");
                    }

            }
        });
    }
    public void HideAdmobRect() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Same pattern as the banner: hiding keeps the rectangle loaded for the next
                // ShowAdmobRect.
                if (mAdMobMRect != null) {
                    mAdMobMRect.setVisibility(View.GONE);
                    Log.i(TAG, "HideAdmobRect");
                }

            }
        });
    }
    public void SubmitScore(String score)
    {


    }
    public void ShowLeaderboard(String leaderboardID)
    {


    }
    public void ShowRateApp(){
        sInstance.runOnUiThread(new Runnable() {
            public void run() {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse(MARKET_DETAILS_URI + sInstance.getPackageName()));
                try {
                    sInstance.startActivity(marketIntent);
                }
                catch (Exception e){
                    // startActivity throws if no installed app handles the market scheme; the
                    // exception is caught and a toast is shown instead of crashing.
                    Toast.makeText(sInstance, "Market Not Work", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    public void FlurryLogEvent(int mode){
        Log.i(TAG, "FlurryLogEvent: mode " + mode);
        // The mode number is appended to the event name, so mode 2 logs "choose mode
        // -----------2".
        FlurryAgent.logEvent("choose mode -----------" + mode);
    }
    // Vibrates once; a higher mode gives a longer pulse, unknown modes the longest.
    public void DoVibrate(int mode){
        long[] pattern;
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Each pattern is {delay, on} in milliseconds, and repeat -1 plays it once. For example,
        // mode 2 waits 0 ms and then vibrates for 50 ms, while negative or larger modes fall to
        // the 300 ms default.
        switch (mode){
            case 0:   pattern = new long[]{0,20};
                vibrator.vibrate(pattern, -1);
                break;
            case 1:   pattern = new long[]{0,30};
                vibrator.vibrate(pattern, -1);
                break;
            case 2:   pattern = new long[]{0,50};
                vibrator.vibrate(pattern, -1);
                break;
            case 3:   pattern = new long[]{0,100};
                vibrator.vibrate(pattern, -1);
                break;
            case 4:   pattern = new long[]{0,200};
                vibrator.vibrate(pattern, -1);
                break;
            default:
                pattern = new long[]{0,300};
                vibrator.vibrate(pattern, -1);
                break;
        }

    }
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Locale.getLanguage returns a lowercase code such as "zh" or "en", so any Chinese locale,
        // whatever its region, passes this check.
        return language.endsWith("zh");
    }

}
