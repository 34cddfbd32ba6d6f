/*
 * Loads, shows and reports ads through two SDKs: the AppLovin MAX SDK for interstitial and
 * rewarded ads, and the Pangle SDK for banner, feed-native and csj rewarded ads. Every load, show,
 * click, close and failure is forwarded to AdHelper and Analytics, and paid MAX revenue goes to
 * Firebase through trackAdRevenue. The one-argument constructor registers the manager as an
 * activity lifecycle callback, so `activity` follows the most recently started or resumed
 * Activity; the MAX and csj load methods return early while it is null. Show methods stamp
 * showStartTime before showing, and the display callbacks later stamp showEndTime so
 * logShowDuration can bucket the wait. The shared adShowing flag is raised on display or click and
 * lowered on load, hide or failure, and onActivityStarted reads it when the app returns to the
 * foreground.
 */
package com.zalnetia.profit.money.adUtils.AppLovin;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppOpenAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.AdInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;
import unnamed.ToastUtil;
import unnamed.InterstitialCallback;
import unnamed.SettingsStore;
import unnamed.DisplayUtil;
import unnamed.AdHelper;
import unnamed.AppState;
import unnamed.Analytics;

/**
 * Serves as both the ad controller and the activity-lifecycle listener, so the same object that
 * tracks the current Activity uses it to create ad instances; only the one-argument constructor
 * wires up the lifecycle registration.
 */
public class AppLovinManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Consecutive load-failure counters for the MAX interstitial and rewarded ads; each is reset
     * to 0 in its onAdLoaded and drives the exponential retry delay in its onAdLoadFailed.
     */
    public int interstitialRetryCount, rewardRetryCount;
    public MaxInterstitialAd interstitialAd;
    public MaxRewardedAd rewardedAd;
    /**
     * Only read by isRewardVideoReady and cleared in onActivityDestroyed within this class.
     */
    public MBRewardVideoHandler rewardVideoHandler;
    /**
     * The Activity passed to the SDK constructors and used for inflating views and showing ads; it
     * is replaced on every start and resume, and nulled only when that same Activity is destroyed.
     */
    public Activity activity;
    public TTAppOpenAd appOpenAd;
    public boolean appOpenLoading;
    /**
     * Holds the revenue of the last loaded MAX rewarded ad; unlike rewardRevenue it is not reset
     * on failure or close.
     */
    public double adRevenue;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Pending completion callback set by showInterstitial; the MAX hidden, display-failure and
     * load-failure handlers each clear it before calling onFinish, so one show request finishes at
     * most once.
     */
    public InterstitialCallback showCallback;
    public int interstitialShowCount = 0;
    public int rewardShowCount = 0;
    /**
     * showStartTime is stamped by the show methods and showEndTime by the display callbacks;
     * logShowDuration turns their difference into whole seconds.
     */
    public long showStartTime = 0;
    public long showEndTime = 0;
    /**
     * Revenue of the currently loaded or displayed MAX interstitial and rewarded ads, set on load
     * and display and zeroed on failure or close.
     */
    public double interstitialRevenue = 0;
    public double rewardRevenue = 0;

    /**
     * Becomes true after the first Pangle banner result, success or error, so only that first
     * outcome is reported to AdHelper; later results still replace and render the banner.
     */
    public boolean bannerFallback = false;

    public TTAdNative rewardAdNative;
    public TTRewardVideoAd csjRewardAd;
    /**
     * Wall-clock stamps for the csj rewarded request and its load, subtracted to get the load
     * latency.
     */
    public long csjRewardRequestTime = 0, csjRewardLoadTime = 0;

    /**
     * Running count of started minus stopped activities; when it drops to 0 the app is treated as
     * backgrounded.
     */
    public int startedActivityCount = 0;
    public boolean inBackground = false;
    public double pendingRevenue = 0;

    public MyApplication app;
    /**
     * Whether an ad is currently on screen, shared by all MAX and csj rewarded formats;
     * onActivityStarted skips the foreground check while it is true.
     */
    public boolean adShowing = false;

    /**
     * Leaves app and activity unset and registers nothing, so the load methods that check activity
     * do nothing until it is assigned.
     */
    public AppLovinManager() {

    }

    /**
     * Chooses the unit id to report: network names containing "APPLOVIN" or "AppLovin"
     * (case-sensitive) get the supplied MAX unit id, and any other network gets its own placement,
     * e.g. a name of "AppLovin" returns admobId while a lowercase "applovin" returns
     * networkPlacement.
     */
    public final String pickAdSource(String networkName, String networkPlacement, String admobId) {
        if (networkName.contains("APPLOVIN") || networkName.contains("AppLovin")) {
            return admobId;
        }
        return networkPlacement;
    }

    public boolean isInterstitialReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    public boolean isRewardVideoReady() {
        return rewardVideoHandler != null && rewardVideoHandler.isReady();
    }

    /**
     * Pure check with no side effects: true only when an app-open ad object is held and no
     * app-open load is flagged as running.
     */
    public boolean canShowAppOpen() {
        return appOpenAd != null && !appOpenLoading;
    }


    public boolean isRewardedReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }


    /**
     * Destroys the MAX banner view and nulls the field, so a second call is a no-op.
     */
    public void destroyMaxBannerView(){
        if (maxBannerView != null) {
            maxBannerView.destroy();
            maxBannerView = null;
        }
    }

    /**
     * Releases the held native ad through its loader and then the loader itself; the fields are
     * left set, and onActivityDestroyed calls this for every destroyed Activity.
     */
    public void destroyNativeAd() {
        if (loadedNativeAd != null) {
            nativeAdLoader.destroy(loadedNativeAd);
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
    }

    /**
     * Destroys the Pangle express banner and nulls the field, so onRenderSuccess and later calls
     * see no banner.
     */
    public void destroyExpressBannerAd(){
        if (expressBannerAd != null) {
            expressBannerAd.destroy();
            expressBannerAd = null;
        }
    }
    public MaxAdView maxBannerView;

    /**
     * Creates a new MaxInterstitialAd bound to the current Activity on each call, attaches the
     * event and revenue listeners, and starts a load; retries and reloads afterwards reuse this
     * instance through loadAd rather than calling this method again.
     */
    public void loadMaxInterstitialAd() {
        if (activity == null) return;
        Analytics.logEvent("word_req_Interst", "", "");
        interstitialAd = new MaxInterstitialAd("b66135a5f1bed619", activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Remembers the loaded ad's revenue until it is shown or closed.
                interstitialRevenue = ad.getRevenue();
                Analytics.logEvent("word_req_Interst_success", "", "");
                // Latency is only bucketed when the waterfall reports a positive value, so a zero
                // or missing latency logs nothing.
                if (ad.getWaterfall().getLatencyMillis() > 0) {
                    logLoadLatency(ad.getWaterfall().getLatencyMillis(), "interst");
                }
                // A success clears the backoff, so the next failure waits 2 seconds again.
                interstitialRetryCount = 0;
                // The InterstitialType setting is read at each event rather than at load time, so
                // a later showInterstitialOfType call changes the label ("interstvideo" or "full")
                // of every subsequent report; only the "interstvideo" case marks the ad ready.
                if (SettingsStore.getInstance().getBoolean("InterstitialType", false)) {
                    AdHelper.setAdReady(true, false);
                    AdHelper.reportLoaded(ad, new AdInfoEntity.AdBean("interstvideo", "interstvideo", pickAdSource(ad.getNetworkName(), ad.getNetworkPlacement(), "b66135a5f1bed619"), ad.getNetworkName(), (float) ad.getRevenue()));
                } else {
                    AdHelper.reportLoaded(ad, new AdInfoEntity.AdBean("full", "full", pickAdSource(ad.getNetworkName(), ad.getNetworkPlacement(), "b66135a5f1bed619"), ad.getNetworkName(), (float) ad.getRevenue()));
                }
                // A freshly loaded ad means nothing is on screen, so the shared flag is lowered.
                adShowing = false;
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                interstitialRevenue = 0;
                Analytics.logEvent("word_req_Interst_fail", "", "");
                interstitialRetryCount++;
                // Backoff grows as 2 to the power of the failure count, capped at 6: failure 1
                // waits 2 s, failure 3 waits 8 s, and failure 6 and every later one waits 64 s.
                long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, interstitialRetryCount)));
                // Uses a Handler on the calling thread's looper; the retry checks the field again
                // at run time and reloads the same instance.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd != null) {
                            interstitialAd.loadAd();
                            Analytics.logEvent("word_req_Interst", "", "");
                        }
                    }
                }, delay);
                if (SettingsStore.getInstance().getBoolean("InterstitialType", false)) {
                    AdHelper.reportLoadFailed(new AdInfoEntity.AdBean("interstvideo", "interstvideo", s, "", 0));
                } else {

                    AdHelper.reportLoadFailed(new AdInfoEntity.AdBean("full", "full", s, "", 0));
                }
                // Copies the callback and clears the field before calling it, so if onFinish
                // immediately starts another show, the new callback it sets is not wiped
                // afterwards.
                if (showCallback != null) {
                    InterstitialCallback callback = showCallback;
                    showCallback = null;
                    callback.onFinish();
                }
                adShowing = false;
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                interstitialRevenue = 0;
                // A display failure reloads at once, without the retry delay used for load
                // failures.
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                    Analytics.logEvent("word_req_Interst", "", "");
                }
                if (SettingsStore.getInstance().getBoolean("InterstitialType", false)) {
                    // Undoes the ready mark set in onAdLoaded for the "interstvideo" mode.
                    AdHelper.setAdReady(false, false);
                }
                if (showCallback != null) {
                    InterstitialCallback callback = showCallback;
                    showCallback = null;
                    callback.onFinish();
                }
                adShowing = false;
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                interstitialRevenue = maxAd.getRevenue();
                // Stamps the display time so logShowDuration can measure from the showStartTime
                // set by showInterstitial or showInterstitialOfType.
                showEndTime = System.currentTimeMillis();
                logShowDuration("interst");
                Analytics.logEvent("word_show_Interst_succ", "", "");
                // Milestone events fire for shows 1 through 5 individually, then only at 10, 15
                // and 20, and for every show above 20; for example, shows 6 to 9 log no milestone.
                // The count lives in this object and starts at 0 with it.
                interstitialShowCount++;
                if (interstitialShowCount <= 5) {
                    Analytics.logEvent("word_show_Interst_" + interstitialShowCount, "", "");
                } else if (interstitialShowCount == 10) {
                    Analytics.logEvent("word_show_Interst_10", "", "");
                } else if (interstitialShowCount == 15) {
                    Analytics.logEvent("word_show_Interst_15", "", "");
                } else if (interstitialShowCount == 20) {
                    Analytics.logEvent("word_show_Interst_20", "", "");
                } else if (interstitialShowCount > 20) {
                    Analytics.logEvent("word_show_Interst_ex_20", "", "");
                }
                if (SettingsStore.getInstance().getBoolean("InterstitialType", false)) {
                    AdHelper.reportShown(new AdInfoEntity.AdBean("interstvideo", "interstvideo", pickAdSource(maxAd.getNetworkName(), maxAd.getNetworkPlacement(), "b66135a5f1bed619"), maxAd.getNetworkName(), (float) maxAd.getRevenue()));
                } else {
                    AdHelper.reportShown(new AdInfoEntity.AdBean("full", "full", pickAdSource(maxAd.getNetworkName(), maxAd.getNetworkPlacement(), "b66135a5f1bed619"), maxAd.getNetworkName(), (float) maxAd.getRevenue()));
                }
                // Marks an ad as on screen so a foreground transition during the ad is ignored by
                // onActivityStarted.
                adShowing = true;
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (SettingsStore.getInstance().getBoolean("InterstitialType", false)) {
                    AdHelper.reportClicked(new AdInfoEntity.AdBean("interstvideo", "interstvideo", pickAdSource(maxAd.getNetworkName(), maxAd.getNetworkPlacement(), "b66135a5f1bed619"), maxAd.getNetworkName(), (float) maxAd.getRevenue()));
                } else {
                    AdHelper.reportClicked(new AdInfoEntity.AdBean("full", "full", pickAdSource(maxAd.getNetworkName(), maxAd.getNetworkPlacement(), "b66135a5f1bed619"), maxAd.getNetworkName(), (float) maxAd.getRevenue()));
                }
                adShowing = true;
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                interstitialRevenue = 0;
                // Reloads as soon as the ad closes so the next show request finds a ready ad.
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                    Analytics.logEvent("word_req_Interst", "", "");
                }
                if (SettingsStore.getInstance().getBoolean("InterstitialType", false)) {
                    AdHelper.reportClosed(new AdInfoEntity.AdBean("interstvideo", "interstvideo", pickAdSource(maxAd.getNetworkName(), maxAd.getNetworkPlacement(), "b66135a5f1bed619"), maxAd.getNetworkName(), (float) maxAd.getRevenue()));
                } else {
                    AdHelper.reportClosed(new AdInfoEntity.AdBean("full", "full", pickAdSource(maxAd.getNetworkName(), maxAd.getNetworkPlacement(), "b66135a5f1bed619"), maxAd.getNetworkName(), (float) maxAd.getRevenue()));
                }
                // Completes the pending show request only after the ad is closed, letting the
                // caller resume its flow.
                if (showCallback != null) {
                    InterstitialCallback callback = showCallback;
                    showCallback = null;
                    callback.onFinish();
                }
                adShowing = false;
            }
        });
        // Every paid impression is forwarded to trackAdRevenue for the Firebase revenue event.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                trackAdRevenue(maxAd);
            }
        });
        interstitialAd.loadAd();
    }


    /**
     * Obtains the MAX rewarded ad for the current Activity through getInstance, attaches the
     * listeners and starts a load; retries and post-close reloads go through the same rewardedAd
     * field.
     */
    public void loadMaxRewardedAd() {
        if (activity == null) return;
        Analytics.logEvent("word_req_reward", "", "");
        rewardedAd = MaxRewardedAd.getInstance("35be634ef8e92852", activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // The load callback lowers adShowing before anything else, as a fresh ad implies
                // none is displayed.
                adShowing = false;
                rewardRevenue = ad.getRevenue();
                Analytics.logEvent("word_req_reward_success", "", "");
                adRevenue = ad.getRevenue();
                rewardRetryCount = 0;
                if (ad.getWaterfall().getLatencyMillis() > 0) {
                    logLoadLatency(ad.getWaterfall().getLatencyMillis(), "reward");
                }

                // Ads served by the four listed network names mark readiness through setAdReady,
                // and all others through setMaxAdReady; onAdDisplayFailed repeats the same split
                // to clear whichever flag was set.
                if (ad.getNetworkName().equals("Unity Ads") || ad.getNetworkName().equals("Chartboost") || ad.getNetworkName().equals("Vungle") || ad.getNetworkName().equals("Mintegral")) {
                    AdHelper.setAdReady(true, false);
                } else {
                    AdHelper.setMaxAdReady(true);
                }

                AdHelper.reportLoaded(ad, new AdInfoEntity.AdBean("reward", "reward", pickAdSource(ad.getNetworkName(), ad.getNetworkPlacement(), "35be634ef8e92852"), ad.getNetworkName(), (float) ad.getRevenue()));
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                rewardRevenue = 0;
                Analytics.logEvent("word_req_reward_fail", "", "");
                // The MAX and mediated-network error codes are embedded in the event names, so
                // code N is logged as maxcode_N and networkcode_N.
                Analytics.logEvent("maxcode_" + maxError.getCode(), "", "");
                Analytics.logEvent("networkcode_" + maxError.getMediatedNetworkErrorCode(), "", "");
                rewardRetryCount++;
                // Same capped backoff as the interstitial: 2, 4, 8, 16, 32 s, then 64 s for every
                // later failure.
                long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardRetryCount)));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rewardedAd != null) {
                            rewardedAd.loadAd();
                            Analytics.logEvent("word_req_reward", "", "");
                        }
                    }
                }, delay);
                AdHelper.reportLoadFailed(new AdInfoEntity.AdBean("reward", "reward", s, "", 0));
                adShowing = false;
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                rewardRevenue = 0;
                // A failed display is reported as a close, so AdHelper sees the ad as finished.
                AdHelper.reportClosed(new AdInfoEntity.AdBean("reward", "reward", pickAdSource(maxAd.getNetworkName(), maxAd.getNetworkPlacement(), "35be634ef8e92852"), maxAd.getNetworkName(), (float) maxAd.getRevenue()));
                if (maxAd.getNetworkName().equals("Unity Ads") || maxAd.getNetworkName().equals("Chartboost") || maxAd.getNetworkName().equals("Vungle") || maxAd.getNetworkName().equals("Mintegral")) {
                    AdHelper.setAdReady(false, false);
                } else {
                    AdHelper.setMaxAdReady(false);
                }
                adShowing = false;
                // Reloads immediately after the display failure instead of waiting for a backoff.
                if (rewardedAd != null) {
                    rewardedAd.loadAd();
                    Analytics.logEvent("word_req_reward", "", "");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                rewardRevenue = maxAd.getRevenue();
                Analytics.logEvent("word_show_reward_success", "", "");
                showEndTime = System.currentTimeMillis();
                logShowDuration("reward");
                // rewardShowCount is also incremented by csj rewarded shows, so these milestones
                // count shows from both SDKs together.
                rewardShowCount++;
                if (rewardShowCount <= 5) {
                    Analytics.logEvent("word_show_reward_" + rewardShowCount, "", "");
                } else if (rewardShowCount == 10) {
                    Analytics.logEvent("word_show_reward_10", "", "");
                } else if (rewardShowCount == 15) {
                    Analytics.logEvent("word_show_reward_15", "", "");
                } else if (rewardShowCount == 20) {
                    Analytics.logEvent("word_show_reward_20", "", "");
                } else if (rewardShowCount > 20) {
                    Analytics.logEvent("word_show_reward_ex_20", "", "");
                }
                AdHelper.reportShown(new AdInfoEntity.AdBean("reward", "reward", pickAdSource(maxAd.getNetworkName(), maxAd.getNetworkPlacement(), "35be634ef8e92852"), maxAd.getNetworkName(), (float) maxAd.getRevenue()));
                adShowing = true;
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                adShowing = true;
                AdHelper.reportClicked(new AdInfoEntity.AdBean("reward", "reward", pickAdSource(maxAd.getNetworkName(), maxAd.getNetworkPlacement(), "35be634ef8e92852"), maxAd.getNetworkName(), (float) maxAd.getRevenue()));
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Closing clears the revenue and triggers the next load so a fresh ad is ready for
                // the next showRewardAd call.
                rewardRevenue = 0;
                if (rewardedAd != null) {
                    rewardedAd.loadAd();
                    Analytics.logEvent("word_req_reward", "", "");
                }
                AdHelper.reportClosed(new AdInfoEntity.AdBean("reward", "reward", pickAdSource(maxAd.getNetworkName(), maxAd.getNetworkPlacement(), "35be634ef8e92852"), maxAd.getNetworkName(), (float) maxAd.getRevenue()));
                adShowing = false;
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                int amount = maxReward.getAmount();
                String label = maxReward.getLabel();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
            }
        });

        // Paid impressions of rewarded ads follow the same Firebase path as interstitials.
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                trackAdRevenue(maxAd);
            }
        });

        rewardedAd.loadAd();
    }

    /**
     * The latest Pangle feed ad, overwritten by both loadNativeAd and loadNativeAdInto.
     */
    public TTFeedAd feedAd;

    /**
     * Builds one Firebase event per paid MAX impression holding the platform name, the revenue
     * value in USD, the network name and the ad format; the FirebaseAnalytics instance is fetched
     * lazily on first use, and any exception is printed and swallowed so the SDK callback that
     * called this is not disrupted.
     */
    public void trackAdRevenue(MaxAd maxAd) {
        try {
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getAppContext());
            }
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "AppLovin");
            double value = maxAd.getRevenue();
            params.putDouble(FirebaseAnalytics.Param.VALUE, value);
            String countryCode = AppLovinSdk.getInstance(MyApplication.getAppContext()).getConfiguration().getCountryCode();
            params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            String adNetwork = maxAd.getNetworkName();
            params.putString("adNetwork", adNetwork);
            // The format object is turned into text with String.valueOf, so its toString output
            // becomes the adFormat parameter.
            String adFormat = String.valueOf(maxAd.getFormat());
            params.putString("adFormat", adFormat);
            firebaseAnalytics.logEvent("Ad_Impression_Revenue_Word", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印加载时间
     */
    public final void logLoadLatency(long latencyMillis, String type) {
        // Buckets latency into whole-second ranges with inclusive upper bounds, appending the
        // bucket number straight after the type: 1000 ms gives word_resp_interst1, 1500 ms gives
        // word_resp_interst2, and anything over 12000 ms gives word_resp_interst_ad_ex_12.
        if (latencyMillis <= 1000) {
            Analytics.logEvent("word_resp_" + type + "1", "", "");
        } else if (latencyMillis <= 2000) {
            Analytics.logEvent("word_resp_" + type + "2", "", "");
        } else if (latencyMillis <= 3000) {
            Analytics.logEvent("word_resp_" + type + "3", "", "");
        } else if (latencyMillis <= 4000) {
            Analytics.logEvent("word_resp_" + type + "4", "", "");
        } else if (latencyMillis <= 5000) {
            Analytics.logEvent("word_resp_" + type + "5", "", "");
        } else if (latencyMillis <= 6000) {
            Analytics.logEvent("word_resp_" + type + "6", "", "");
        } else if (latencyMillis <= 7000) {
            Analytics.logEvent("word_resp_" + type + "7", "", "");
        } else if (latencyMillis <= 8000) {
            Analytics.logEvent("word_resp_" + type + "8", "", "");
        } else if (latencyMillis <= 9000) {
            Analytics.logEvent("word_resp_" + type + "9", "", "");
        } else if (latencyMillis <= 10000) {
            Analytics.logEvent("word_resp_" + type + "10", "", "");
        } else if (latencyMillis <= 11000) {
            Analytics.logEvent("word_resp_" + type + "11", "", "");
        } else if (latencyMillis <= 12000) {
            Analytics.logEvent("word_resp_" + type + "12", "", "");
        } else {
            Analytics.logEvent("word_resp_" + type + "_ad_ex_12", "", "");
        }
    }

    /**
     * 记录从请求展示到广告展示的耗时
     */
    public final void logShowDuration(String type) {
        // Integer division truncates to whole seconds, so 2999 ms becomes 2 and logs _ad_2, and
        // anything under 2000 ms (time 0 or 1) logs _ad_1; if no show method has stamped
        // showStartTime it is 0, so the difference is seconds since the epoch and lands in
        // _ad_ex_10.
        int time = (int) ((showEndTime - showStartTime) / 1000);
        if (time <= 1) {
            Analytics.logEvent("word_show_"+type+"_ad_1", "", "");
        } else if (time <= 2) {
            Analytics.logEvent("word_show_"+type+"_ad_2", "", "");
        } else if (time <= 3) {
            Analytics.logEvent("word_show_"+type+"_ad_3", "", "");
        } else if (time <= 4) {
            Analytics.logEvent("word_show_"+type+"_ad_4", "", "");
        } else if (time <= 5) {
            Analytics.logEvent("word_show_"+type+"_ad_5", "", "");
        } else if (time <= 6) {
            Analytics.logEvent("word_show_"+type+"_ad_6", "", "");
        } else if (time <= 7) {
            Analytics.logEvent("word_show_"+type+"_ad_7", "", "");
        } else if (time <= 8) {
            Analytics.logEvent("word_show_"+type+"_ad_8", "", "");
        } else if (time <= 9) {
            Analytics.logEvent("word_show_"+type+"_ad_9", "", "");
        } else if (time <= 10) {
            Analytics.logEvent("word_show_"+type+"_ad_10", "", "");
        }else {
            Analytics.logEvent("word_show_"+type+"_ad_ex_10", "", "");
        }
    }

    /**
     * MAX native ad released by destroyNativeAd through nativeAdLoader.
     */
    public MaxAd loadedNativeAd;

    /**
     * Stores the callback first, then either shows the ready ad, in which case onFinish arrives
     * later from the hidden or display-failure listener, or finishes the request immediately when
     * there is no ad instance or it is not ready, so the caller always gets exactly one onFinish.
     */
    public void showInterstitial(InterstitialCallback callback) {
        this.showCallback = callback;
        showStartTime = System.currentTimeMillis();
        // The local parameter is used for the call because the field has just been cleared.
        if (interstitialAd == null) {
            if (showCallback != null) {
                showCallback = null;
                callback.onFinish();
            }
            return;
        }
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            if (showCallback != null) {
                showCallback = null;
                callback.onFinish();
            }
        }
    }

    /**
     * Persists the InterstitialType flag that the listeners read to choose the "interstvideo" or
     * "full" labels, then shows the ad only if one is ready; no completion callback is involved,
     * so an unready ad results in nothing happening.
     */
    public void showInterstitialOfType(boolean typeInterstitial) {
        SettingsStore.getInstance().putBoolean("InterstitialType", typeInterstitial);
        showStartTime = System.currentTimeMillis();
        if (interstitialAd == null) {
            return;
        }
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    public TTNativeExpressAd expressBannerAd;
    /**
     * Native factory for the Pangle express banner, recreated on every loadBannerAd call.
     */
    public TTAdNative bannerAdNative;
    public MaxNativeAdLoader nativeAdLoader;



    /**
     * Requests one Pangle express banner with an accepted size of 600 by 100, then renders it; the
     * rendered view is inserted into AdHelper.bannerContainer from onRenderSuccess.
     */
    public void loadBannerAd() {

        bannerAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("980139125")
                .setExpressViewAcceptedSize(600, 100)
                .build();
        bannerAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Only the first error is reported, and any previous banner is destroyed at that
                // point.
                if (!bannerFallback) {
                    AdHelper.reportLoadFailed(new AdInfoEntity.AdBean("banner", "banner", "980139125", "Pangle", 0));
                    destroyExpressBannerAd();
                    bannerFallback = true;
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (!bannerFallback) {
                    // The first success is reported with a null ad object and zero revenue; later
                    // loads skip the report but still render.
                    AdHelper.reportLoaded(null, new AdInfoEntity.AdBean("banner", "banner", "980139125", "Pangle", 0));
                    bannerFallback = true;
                }

                expressBannerAd = list.get(0);
                //设置轮播时间
                expressBannerAd.setSlideIntervalTime(30 * 1000);
                expressBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Clicks are reported on every banner instance, not just the first.
                        AdHelper.reportClicked(new AdInfoEntity.AdBean("banner", "banner", "980139125", "Pangle", 0));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (expressBannerAd != null) {
                            // Detaches the ad view from any earlier parent first, since Android
                            // throws when adding a View that already has a parent.
                            ViewGroup parent = (ViewGroup) expressBannerAd.getExpressAdView().getParent();
                            if (parent != null) {
                                parent.removeView(expressBannerAd.getExpressAdView());
                            }
                            AdHelper.bannerContainer.removeAllViews();
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            // Width fills the container while the height is fixed at 100 dp,
                            // converted to pixels by DisplayUtil.
                            params.height = DisplayUtil.dp2px(100);
                            AdHelper.bannerContainer.addView(expressBannerAd.getExpressAdView(), params);
                            // Visibility follows AdHelper.bannerVisible at the moment rendering
                            // finishes, so a banner hidden by the app stays hidden when a new ad
                            // renders.
                            if (AdHelper.bannerVisible) {
                                AdHelper.bannerContainer.setVisibility(View.VISIBLE);
                            } else {
                                AdHelper.bannerContainer.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }
                });
                //广告关闭监听
                expressBannerAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s) {
                        // Choosing a dislike option removes the banner through AdHelper.
                        AdHelper.removeBanner();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
                // Rendering is asynchronous; the view reaches the container only when
                // onRenderSuccess fires.
                expressBannerAd.render();
            }
        });
    }

    /**
     * Does nothing unless AppState.nativeAdEnabled is set; otherwise loads one Pangle feed ad,
     * inflates the native layout, fills its text, media and button, registers the clickable views
     * and places the result in AdHelper.nativeContainer, reporting it as both loaded and shown as
     * soon as it arrives.
     */
    public void loadNativeAd() {
        if (!AppState.nativeAdEnabled) return;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("980138087")//穿山甲的信息流
                .setExpressViewAcceptedSize(0, 300)
                .setAdCount(1)
                .build();

        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                AdHelper.reportLoadFailed(new AdInfoEntity.AdBean("native", "native", "980138087", "Pangle", 0));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                try {
                    feedAd = list.get(0);
                    AdHelper.reportLoaded(feedAd, new AdInfoEntity.AdBean("native", "native", "980138087", "Pangle", 0));
                    AdHelper.reportShown(new AdInfoEntity.AdBean("native", "native", "980138087", "Pangle", 0));
                    // Clears the shared container so each load replaces the previous native ad
                    // instead of stacking it.
                    AdHelper.nativeContainer.removeAllViews();

                    ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.nativead_layout, null);

                    RelativeLayout nativeContentRl = view.findViewById(R.id.native_content_rl);
                    // The layout background is an AnimationDrawable that has to be started
                    // explicitly to animate.
                    AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(activity, R.drawable.ad_bg_anim);
                    nativeContentRl.setBackground(animationDrawable);
                    animationDrawable.start();

                    //创建广告view

                    TextView title = view.findViewById(R.id.native_ad_title);
                    TextView desc = view.findViewById(R.id.native_ad_desc);
                    ImageView imageView = view.findViewById(R.id.ad_image);
                    RelativeLayout imageArea = view.findViewById(R.id.native_ad_content_image_area);
                    Button btn = view.findViewById(R.id.native_ad_install_btn);
                    title.setText(feedAd.getTitle());
                    desc.setText(feedAd.getDescription());
                    // Falls back to the literal "view" when the ad supplies no button text.
                    if (feedAd.getButtonText() != null) {
                        btn.setText(feedAd.getButtonText());
                    } else {
                        btn.setText("view");
                    }
                    // 模式 5 / 50：视频素材放进图片区域
                    if (feedAd.getImageMode() == 5 || feedAd.getImageMode() == 50) {
                        // Modes 5 and 50 place the SDK's video view in the image area, and only
                        // when that view has no parent, because adding a parented view would
                        // throw.
                        if (imageArea != null) {
                            View video = feedAd.getAdView();
                            if (video != null && video.getParent() == null) {
                                imageArea.removeAllViews();
                                imageArea.addView(video);
                            }
                        }
                    }
                    // 模式 3 / 33：加载第一张图片
                    if (feedAd.getImageMode() == 3 || feedAd.getImageMode() == 33) {
                        // Modes 3 and 33 load the first image through Glide, and only if the list
                        // is non-empty and that image is valid.
                        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                            TTImage image = feedAd.getImageList().get(0);
                            if (image != null && image.isValid()) {
                                Glide.with(activity).load(image.getImageUrl()).into(imageView);
                            }
                        }
                    }
                    // All four text, media and button views are registered as general click
                    // targets, while the creative list gets the image area for modes 5/50 or the
                    // image view for modes 3/33; any other mode leaves the creative list empty.
                    List<View> mNativeViewList = new ArrayList<>();
                    mNativeViewList.add(title);
                    mNativeViewList.add(desc);
                    mNativeViewList.add(imageArea);
                    mNativeViewList.add(btn);
                    List<View> mCreativeViewList = new ArrayList<>();
                    if (feedAd.getImageMode() == 5 || feedAd.getImageMode() == 50) {
                        mCreativeViewList.add(imageArea);
                    }
                    if (feedAd.getImageMode() == 3 || feedAd.getImageMode() == 33) {
                        mCreativeViewList.add(imageView);
                    }
                    feedAd.registerViewForInteraction(view, mCreativeViewList, mNativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            // Only creative clicks are reported; plain clicks on the other
                            // registered views are not.
                            AdHelper.reportClicked(new AdInfoEntity.AdBean("native", "native", "980138087", "Pangle", 0));
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {

                        }
                    });
                    // The filled view is added last, after registration, so the container only
                    // gets a fully wired ad.
                    AdHelper.nativeContainer.addView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renders a Pangle feed ad the same way as loadNativeAd but into the caller's container, with
     * no enabled check, no AdHelper reporting, no animated background, and no clearing, so each
     * call adds its view beside any existing children.
     */
    public void loadNativeAdInto(FrameLayout nativeContainer) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("980138087")//穿山甲的信息流
                .setExpressViewAcceptedSize(0, 300)
                .setAdCount(1)
                .build();

        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                try {
                    feedAd = list.get(0);
                    ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.nativead_layout, null);
                    //创建广告view
                    TextView title = view.findViewById(R.id.native_ad_title);
                    TextView desc = view.findViewById(R.id.native_ad_desc);
                    ImageView imageView = view.findViewById(R.id.ad_image);
                    RelativeLayout imageArea = view.findViewById(R.id.native_ad_content_image_area);
                    Button btn = view.findViewById(R.id.native_ad_install_btn);
                    title.setText(feedAd.getTitle());
                    desc.setText(feedAd.getDescription());
                    if (feedAd.getButtonText() != null) {
                        btn.setText(feedAd.getButtonText());
                    } else {
                        btn.setText("view");
                    }
                    if (feedAd.getImageMode() == 5 || feedAd.getImageMode() == 50) {
                        if (imageArea != null) {
                            View video = feedAd.getAdView();
                            if (video != null && video.getParent() == null) {
                                imageArea.removeAllViews();
                                imageArea.addView(video);
                            }
                        }
                    }
                    if (feedAd.getImageMode() == 3 || feedAd.getImageMode() == 33) {
                        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                            TTImage image = feedAd.getImageList().get(0);
                            if (image != null && image.isValid()) {
                                Glide.with(activity).load(image.getImageUrl()).into(imageView);
                            }
                        }
                    }
                    List<View> mNativeViewList = new ArrayList<>();
                    mNativeViewList.add(title);
                    mNativeViewList.add(desc);
                    mNativeViewList.add(imageArea);
                    mNativeViewList.add(btn);
                    List<View> mCreativeViewList = new ArrayList<>();
                    if (feedAd.getImageMode() == 5 || feedAd.getImageMode() == 50) {
                        mCreativeViewList.add(imageArea);
                    }
                    if (feedAd.getImageMode() == 3 || feedAd.getImageMode() == 33) {
                        mCreativeViewList.add(imageView);
                    }
                    feedAd.registerViewForInteraction(view, mCreativeViewList, mNativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {

                        }
                    });
                    // Appended without removing earlier views from the caller's container.
                    nativeContainer.addView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records the request time, logs the request and loads a Pangle rewarded video; a successful
     * result is stored in csjRewardAd for showCsjRewardAd.
     */
    public void loadCsjRewardAd() {
        if (activity == null)
            return;

        //创建TTAdNative对象
        csjRewardRequestTime = System.currentTimeMillis();
        Analytics.logEvent("word_req_csj_reward", "", "");
        rewardAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("980220454")//穿山甲的激励视频广告的代码位ID
                .build();

        //请求广告
        rewardAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // On failure the event is reported with the revenue from AppState and any held ad
                // is dropped, so showCsjRewardAd will log a failure until a new load succeeds.
                Analytics.logEvent("word_req_csj_reward_fail", "", "");
                AdHelper.reportLoadFailed(new AdInfoEntity.AdBean("reward", "reward", "980220454", "Pangle", AppState.getRewardRevenue()));
                adShowing = false;
                csjRewardAd = null;

            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                csjRewardAd = ad;
                adShowing = false;
                // The load stamp minus the request stamp is bucketed by logLoadLatency, e.g. 2500
                // ms logs word_resp_csj_reward3.
                csjRewardLoadTime = System.currentTimeMillis();
                Analytics.logEvent("word_req_csj_reward_success", "", "");
                AdHelper.setAdReady(true, false);
                AdHelper.reportLoaded(ad, new AdInfoEntity.AdBean("reward", "reward", "980220454", "Pangle", AppState.getRewardRevenue()));
                //记录加载返回时间
                logLoadLatency(csjRewardLoadTime - csjRewardRequestTime, "csj_reward");

            }

        });
    }

    /**
     * Attaches a fresh interaction listener on every call, then shows the held ad; with no
     * Activity it returns silently, and with no loaded ad it logs word_reward_video_fail_2 and
     * returns.
     */
    public void showCsjRewardAd() {
        if (activity == null)
            return;
        if (csjRewardAd == null) {
            Analytics.logEvent("word_reward_video_fail_2", "", "");
            return;
        }
        csjRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {

                Analytics.logEvent("word_show_csj_reward_success", "", "");
                // Display time is measured from the showStartTime stamped just before
                // showRewardVideoAd below.
                showEndTime = System.currentTimeMillis();
                logShowDuration("csj_reward");
                // Increments the counter shared with the MAX rewarded ad, so milestone numbers
                // continue across both SDKs.
                rewardShowCount++;
                if (rewardShowCount <= 5) {
                    Analytics.logEvent("word_show_csj_reward_" + rewardShowCount, "", "");
                } else if (rewardShowCount == 10) {
                    Analytics.logEvent("word_show_csj_reward_10", "", "");
                } else if (rewardShowCount == 15) {
                    Analytics.logEvent("word_show_csj_reward_15", "", "");
                } else if (rewardShowCount == 20) {
                    Analytics.logEvent("word_show_csj_reward_20", "", "");
                } else if (rewardShowCount > 20) {
                    Analytics.logEvent("word_show_csj_reward_ex_20", "", "");
                }
                AdHelper.reportShown(new AdInfoEntity.AdBean("reward", "reward", "980220454", "Pangle", AppState.getRewardRevenue()));
                adShowing = true;
            }

            @Override
            public void onAdVideoBarClick() {
                adShowing = true;
                AdHelper.reportClicked(new AdInfoEntity.AdBean("reward", "reward", "980220454", "Pangle", AppState.getRewardRevenue()));
            }

            //视频广告关闭回调
            @Override
            public void onAdClose() {
                // Requests the next ad before clearing the current one; the new ad arrives later
                // through onRewardVideoAdLoad, which sets csjRewardAd again.
                loadCsjRewardAd();

                AdHelper.reportClosed(new AdInfoEntity.AdBean("reward", "reward", "980220454", "Pangle", AppState.getRewardRevenue()));
                adShowing = false;
                csjRewardAd = null;
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {

            }

            //视频播放出错回调
            @Override
            public void onVideoError() {
                // A playback error is reported as a close and clears the ready flag, but unlike
                // onAdClose it starts no reload.
                AdHelper.reportClosed(new AdInfoEntity.AdBean("reward", "reward", "980220454", "Pangle", AppState.getRewardRevenue()));
                AdHelper.setAdReady(false, false);
                adShowing = false;
                csjRewardAd = null;
            }

            //奖励验证回调
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Reward verification reports the held ad as loaded again and re-marks readiness,
                // whatever the rewardVerify value.
                AdHelper.reportLoaded(csjRewardAd, new AdInfoEntity.AdBean("reward", "reward", "980220454", "Pangle", AppState.getRewardRevenue()));
                AdHelper.setAdReady(true, false);

            }

            @Override
            public void onSkippedVideo() {

            }

        });


        if (csjRewardAd != null){
            // The start stamp is taken immediately before showing so logShowDuration measures only
            // the SDK's display delay.
            showStartTime = System.currentTimeMillis();
            csjRewardAd.showRewardVideoAd(activity);
        }

    }

    /**
     * Returns true only when the MAX rewarded ad exists and is ready to show; otherwise it shows a
     * loading toast and logs word_reward_video_fail_1 when there is no instance or
     * word_reward_video_fail_2 when it is not ready, with both steps skipped when no Activity is
     * held.
     */
    public boolean showRewardAd() {
        showStartTime = System.currentTimeMillis();
        if (rewardedAd == null) {
            if (activity != null){
                ToastUtil.show(activity.getString(R.string.ad_is_loading));
                Analytics.logEvent("word_reward_video_fail_1", "", "");
            }
            return false;
        }
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
            return true;
        } else {
            if (activity != null){
                ToastUtil.show(activity.getString(R.string.ad_is_loading));
                Analytics.logEvent("word_reward_video_fail_2", "", "");
            }
            return false;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    /**
     * A transition of the started count from 0 to 1 while inBackground is set counts as a return
     * to the foreground, e.g. stopping the only Activity takes the count to 0 and sets the flag,
     * and the next start takes it to 1 and clears it. The stored country, defaulting to the device
     * locale's country, then decides whether canShowAppOpen is evaluated; it is skipped while an
     * ad is showing.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        this.activity = activity;
        if (++startedActivityCount == 1 && inBackground) {
            inBackground = false;
            String countryCode = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
            if (adShowing) {
                return;
            }
            if (countryCode.equals("BR") || countryCode.equals("ID") || countryCode.equals("TH") || countryCode.equals("MY") || countryCode.equals("PH")) {
                canShowAppOpen();
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Resume also updates the reference so that ad calls made afterwards use the Activity
        // currently in front.
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The flag is set only once per background period, when the count reaches 0 or below.
        if (--startedActivityCount <= 0 && !inBackground) {
            inBackground = true;
        }

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the tracked Activity clears the reference, so destroying an older Activity in the
        // back stack keeps the current one; the reward video handler's listener is detached before
        // the handler is dropped.
        if (activity == this.activity) {
            this.activity = null;
            if (rewardVideoHandler != null) {
                rewardVideoHandler.setRewardVideoListener(null);
                rewardVideoHandler = null;
            }
        }
        // The native ad cleanup runs for every destroyed Activity, not only the tracked one.
        destroyNativeAd();
    }

    /**
     * The constructor to use in practice: it keeps the application and registers this object for
     * activity callbacks, which supply the Activity that the load and show methods depend on.
     */
    public AppLovinManager(MyApplication app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        // Also adds the object as an observer of the whole-process lifecycle.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
}
