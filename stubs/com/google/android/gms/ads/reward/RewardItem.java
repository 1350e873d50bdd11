// Stand-in for Google's mobile ads SDK, which is not served here: the reward of a watched video.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
