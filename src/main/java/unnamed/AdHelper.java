package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.money.activitys.MainActivity;
import com.zalnetia.profit.money.adUtils.AppLovin.AppLovinManager;
import com.zalnetia.profit.money.entitys.AdInfoEntity;

import java.util.Locale;

/**
 * The app's ad front: ad config and switches from the server, the containers the banner and
 * native ads go into, the splash, and the rewarded and interstitial shows. Shows go through
 * MyApplication.appLovinManager, which reports every load, show, click and close back here.
 * Every show answers its callback once, whatever the outcome.
 */
public class AdHelper {

    /**
     * Outcome of a rewarded show: whether the video was watched to its close, whether the server
     * confirmed the ad's reward callback (sent on as "bd" when claiming), and whether an app was
     * installed through the ad.
     */
    public interface RewardCallback {
        void onResult(boolean rewarded, boolean confirmed, boolean installed);
    }

    public static AdInfoEntity adInfo;
    // Ad switch from the ad config (SpellApiClient.loadAdConfig).
    public static boolean adOpen = true;
    public static boolean splashFinished = false;
    public static int installNum = 0;
    // Daily ad limit and the count already used (SpellApiClient.loadLimitAd); a limit of 0 or less
    // means no limit.
    public static int adLimit = 0;
    public static int adCount = 0;
    public static boolean adReady = false;
    public static boolean maxAdReady = false;
    public static ViewGroup bannerContainer;
    public static ViewGroup nativeContainer;
    public static boolean bannerVisible = false;
    // App installed through the last ad, if any.
    public static PackageInfo hostApp;

    // The rewarded show in progress: its callback, and whether the ad was displayed.
    public static RewardCallback rewardCallback;
    public static boolean rewardShown = false;

    public static void parseConfig(String config) {
        try {
            adInfo = new Gson().fromJson(config, AdInfoEntity.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            adInfo = null;
        }
        if (adInfo == null) {
            useDefaultConfig();
        }
    }

    public static void useDefaultConfig() {
        adInfo = new AdInfoEntity();
    }

    public static void onTokenReady() {
        SpellApiClient.loadAdConfig();
    }

    /**
     * Last step of the start-up chain (progress 75): the remote config follows, and posts 100.
     */
    public static void setAdLimit(Integer limit, Integer count) {
        adLimit = limit == null ? 0 : limit;
        adCount = count == null ? 0 : count;
        SpellApiClient.loadRemoteConfig();
    }

    public static void setAdEnabled(boolean enabled) {
        adOpen = enabled;
    }

    public static boolean canShowAd() {
        return adOpen && (adLimit <= 0 || adCount < adLimit);
    }

    public static void setAdReady(boolean ready, boolean bd) {
        adReady = ready;
    }

    public static void setMaxAdReady(boolean ready) {
        maxAdReady = ready;
    }

    public static PackageInfo getHostApp() {
        return hostApp;
    }

    public static void reportLoaded(Object ad, AdInfoEntity.AdBean bean) {
        SpellApiClient.reportAdEvent(bean, "req");
        SpellApiClient.reportAdEvent(bean, "return_num");
    }

    public static void reportLoadFailed(AdInfoEntity.AdBean bean) {
        SpellApiClient.reportAdEvent(bean, "req");
    }

    public static void reportShown(AdInfoEntity.AdBean bean) {
        SpellApiClient.reportAdEvent(bean, "reveal");
        // Type 1 is the rewarded video.
        if (bean.getTypeId() == 1) {
            adCount++;
            rewardShown = true;
        }
    }

    public static void reportClicked(AdInfoEntity.AdBean bean) {
        SpellApiClient.reportAdEvent(bean, "click");
    }

    /**
     * A rewarded ad closes after it was shown, or instead of being shown (display failure, video
     * error). Only a shown one is checked with the server, whose answer is the "confirmed" flag.
     */
    public static void reportClosed(AdInfoEntity.AdBean bean) {
        if (bean.getTypeId() != 1 || rewardCallback == null) {
            return;
        }
        final RewardCallback callback = rewardCallback;
        rewardCallback = null;
        if (!rewardShown) {
            callback.onResult(false, false, false);
            return;
        }
        SpellApiClient.reportOneWayCallback(bean, new TaskCallback() {
            @Override
            public void success() {
                callback.onResult(true, true, hostApp != null);
            }

            @Override
            public void fail() {
                callback.onResult(true, false, hostApp != null);
            }
        });
    }

    public static void removeBanner() {
        bannerVisible = false;
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Loads whatever interstitial and rewarded ads are not loaded yet. The loaders need the
     * manager's current activity.
     */
    public static void loadAds() {
        AppLovinManager manager = MyApplication.appLovinManager;
        if (manager == null || manager.activity == null) {
            return;
        }
        if (manager.interstitialAd == null) {
            manager.loadMaxInterstitialAd();
        }
        if (manager.rewardedAd == null) {
            manager.loadMaxRewardedAd();
        }
        if (manager.csjRewardAd == null) {
            manager.loadCsjRewardAd();
        }
    }

    /**
     * No splash ad is loaded (the manager's app-open ad is never filled), so the splash ends once
     * login has brought the user's data. Home follows at once, except where MainActivity runs its
     * 8 s splash timer, which then shows home when it ends.
     */
    public static void showSplash(FrameLayout container) {
        splashFinished = false;
        new Handler(Looper.getMainLooper()).post(AdHelper::onSplashFinished);
    }

    public static void onSplashFinished() {
        if (AppState.userInfo == null) {
            new Handler(Looper.getMainLooper()).postDelayed(AdHelper::onSplashFinished, 100);
            return;
        }
        splashFinished = true;
        MainActivity mainActivity = AppState.mainActivity;
        if (mainActivity == null || mainActivity.isFinishing()) {
            return;
        }
        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        boolean timed = country.equals("BR") || country.equals("ID") || country.equals("TH") || country.equals("MY") || country.equals("PH");
        if (!timed || mainActivity.splashCountdownDone) {
            mainActivity.hideSplash();
        }
    }

    public static boolean isRewardReady() {
        AppLovinManager manager = MyApplication.appLovinManager;
        return manager != null && canShowAd()
                && (manager.isRewardedReady() || (manager.csjRewardAd != null && manager.activity != null));
    }

    /**
     * Shows the MAX rewarded ad, or the Pangle one when only that is loaded. The callback answers
     * once: not rewarded when nothing is ready (the manager toasts "ad is loading") or the ad
     * fails, otherwise when the ad closes.
     */
    public static void showRewardVideo(Activity activity, RewardCallback callback) {
        // Only one rewarded show at a time: an unanswered earlier one ends unrewarded.
        if (rewardCallback != null) {
            RewardCallback previous = rewardCallback;
            rewardCallback = null;
            previous.onResult(false, false, false);
        }
        AppLovinManager manager = MyApplication.appLovinManager;
        if (activity == null || manager == null || !canShowAd()) {
            callback.onResult(false, false, false);
            return;
        }
        rewardCallback = callback;
        rewardShown = false;
        if (!manager.isRewardedReady() && manager.csjRewardAd != null && manager.activity != null) {
            manager.showCsjRewardAd();
        } else if (!manager.showRewardAd()) {
            if (rewardCallback == callback) {
                rewardCallback = null;
                callback.onResult(false, false, false);
            }
        }
    }

    public static void showRewardVideo(Activity activity, AdCallback callback) {
        if (isRewardReady()) {
            callback.show();
        }
        showRewardVideo(activity, (rewarded, confirmed, installed) -> {
            if (rewarded) {
                callback.onReward();
            }
            callback.onClose();
        });
    }

    /**
     * Shows the interstitial when one is ready and ads are allowed; onClose follows its close, or
     * comes at once otherwise.
     */
    public static void showAd(Activity activity, AdCallback callback) {
        AppLovinManager manager = MyApplication.appLovinManager;
        if (activity == null || manager == null || !canShowAd() || !manager.isInterstitialReady()) {
            callback.onClose();
            return;
        }
        callback.show();
        manager.showInterstitial(once(callback::onClose));
    }

    /**
     * The manager keeps its show callback and calls it again on later loads and closes, so the
     * action is run only the first time.
     */
    public static InterstitialCallback once(Runnable action) {
        return new InterstitialCallback() {
            public boolean done = false;

            @Override
            public void onFinish() {
                if (!done) {
                    done = true;
                    action.run();
                }
            }
        };
    }
}
