package unnamed;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.money.adUtils.AppLovin.AppLovinManager;

import java.util.UUID;

/**
 * Starts the ad loads, shows the start-up interstitial, puts banner and native ads into the
 * containers of dialogs, and gives the device ids the server requests carry.
 */
public class AdManager {

    public static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The manager learns the current activity from the lifecycle callbacks, which have not run
     * yet while the first activity is being created.
     */
    public static AppLovinManager manager(Activity activity) {
        AppLovinManager manager = MyApplication.appLovinManager;
        if (manager != null && manager.activity == null && activity != null) {
            manager.activity = activity;
        }
        return manager;
    }

    public void init(Activity activity, Runnable callback) {
        manager(activity);
        AdHelper.loadAds();
        callback.run();
    }

    /**
     * Shows the interstitial if one is ready, then runs the callback when it closes; runs it at
     * once otherwise. Loading starts here for later shows.
     */
    public void showAd(Activity activity, Runnable callback) {
        AppLovinManager manager = manager(activity);
        AdHelper.loadAds();
        if (manager != null && AdHelper.canShowAd() && manager.isInterstitialReady()) {
            manager.showInterstitial(AdHelper.once(callback));
        } else {
            callback.run();
        }
    }

    public static void showRewardVideo(Activity activity, AdHelper.RewardCallback callback) {
        AdHelper.showRewardVideo(activity, callback);
    }

    public static void showBanner(Activity activity, FrameLayout container) {
        AppLovinManager manager = manager(activity);
        if (manager == null || container == null) {
            return;
        }
        AdHelper.bannerContainer = container;
        AdHelper.bannerVisible = true;
        manager.loadBannerAd();
    }

    public static void showNative(Activity activity, FrameLayout container) {
        AppLovinManager manager = manager(activity);
        if (manager == null || container == null) {
            return;
        }
        AdHelper.nativeContainer = container;
        manager.loadNativeAd();
    }

    public static void destroyBanner() {
        if (MyApplication.appLovinManager != null) {
            MyApplication.appLovinManager.destroyExpressBannerAd();
        }
        AdHelper.removeBanner();
    }

    public static void destroyNative() {
        if (MyApplication.appLovinManager != null) {
            MyApplication.appLovinManager.destroyNativeAd();
        }
        if (AdHelper.nativeContainer != null) {
            AdHelper.nativeContainer.removeAllViews();
        }
    }

    /**
     * Drops the banner and native ads of a dialog that is going away.
     */
    public static void release() {
        destroyBanner();
        destroyNative();
    }

    /**
     * The IMEI itself is closed to apps, so the device's Android id stands for it.
     */
    public String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A random id made on first use and kept in the settings store.
     */
    public String getPhoneId() {
        String phoneId = SettingsStore.getInstance().getString("phoneId", "");
        if (phoneId == null || phoneId.isEmpty()) {
            phoneId = UUID.randomUUID().toString();
            SettingsStore.getInstance().putString("phoneId", phoneId);
        }
        return phoneId;
    }
}
