/*
 * Robolectric tests of the activity's calls from the game into ads, analytics, vibration and the
 * store page. Each test starts from a freshly set-up activity and reads effects through shadows:
 * the view tree, toasts, started intents, the vibrator, and log lines written under fixed tags. Ad
 * loads post to the main looper, and loads posted during setup have already finished when a test
 * starts. Whether a second ad is ready therefore depends on whether a test idles the looper
 * between calls.
 */
package com.obralin.foldme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Returns the messages logged under one tag, in logging order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchLaysTheAdsOverTheUnityViewAndStartsTheSession() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity.mAdMobBanner, content.getChildAt(1));
        assertSame(activity.mAdMobMRect, content.getChildAt(2));
        assertEquals(View.VISIBLE, activity.mAdMobBanner.getVisibility());
        assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
        assertSame(activity, MainActivity.getActivityInstance());
        assertTrue(logs("FlurryAgent").contains("session started for com.obralin.foldme with key YOUR_FLURRY_API_KEY"));
    }

    @Test
    public void destroyReleasesTheActivityAndTheRewardedLoadItAskedFor() {
        activity.ShowRewardedVideo();
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainActivity.getActivityInstance());
        assertEquals(1, logs("AdmobRedVideoAd--------").stream().filter(m -> m.endsWith("onRewardedVideoAdLoaded")).count());
    }

    @Test
    public void rewardedVideoSendsTheRewardThenToastsInEnglishWhileTheNextLoads() {
        activity.ShowRewardedVideo();
        assertEquals(List.of("Advertisement.UpdateReward(25)"), logs("UnityPlayer"));
        assertNull(ShadowToast.getLatestToast());

        activity.ShowRewardedVideo();
        assertEquals(1, logs("UnityPlayer").size());
        assertEquals("Videos could not be shown right now. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void rewardedVideoToastIsChineseForAChineseLocale() {
        activity.ShowRewardedVideo();
        activity.ShowRewardedVideo();
        assertEquals("没有视频了，请检查网络，一会儿再试.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialShowsWhenLoadedAndCountsWhatFindsNone() {
        activity.ShowInterstitial();
        activity.ShowInterstitial();
        assertEquals(1, logs("InterstitialAd").size());
        assertTrue(logs("FlurryAgent").contains("event: -----------showAdMobInterstitial"));
        assertEquals(1, activity.showInterstitialCount);

        shadowOf(Looper.getMainLooper()).idle();
        activity.ShowInterstitial();
        assertEquals(2, logs("InterstitialAd").size());
        assertEquals(1, activity.showInterstitialCount);
    }

    @Test
    public void bannerAndRectangleHideAndShow() {
        activity.HideAdmobBar();
        activity.ShowAdmobRect();
        assertEquals(View.GONE, activity.mAdMobBanner.getVisibility());
        assertEquals(View.VISIBLE, activity.mAdMobMRect.getVisibility());

        activity.ShowAdmobBar();
        activity.HideAdmobRect();
        assertEquals(View.VISIBLE, activity.mAdMobBanner.getVisibility());
        assertEquals(View.GONE, activity.mAdMobMRect.getVisibility());
    }

    @Test
    public void analyticsAndSocialEventsAreLogged() {
        activity.FlurryLogEvent(2);
        activity.logSentFriendRequestEvent();
        assertTrue(logs("FlurryAgent").contains("event: choose mode -----------2"));
        assertEquals(List.of("app event for com.obralin.foldme: sentFriendRequest"), logs("AppEventsLogger"));
    }

    @Test
    public void vibratesOncePerModeAndLongestForAnUnknownMode() {
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        activity.DoVibrate(3);
        assertArrayEquals(new long[]{0, 100}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());

        activity.DoVibrate(-1);
        assertArrayEquals(new long[]{0, 300}, vibrator.getPattern());
    }

    @Test
    public void rateAppOpensTheStorePage() {
        activity.ShowRateApp();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.obralin.foldme", intent.getDataString());
    }

    @Test
    public void rateAppToastsWhereNoAppTakesTheStorePage() {
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.ShowRateApp();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
    }
}
