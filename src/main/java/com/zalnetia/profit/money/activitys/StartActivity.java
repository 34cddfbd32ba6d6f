/*
 * Launch screen that fills in shared device and channel data, then shows an ad and hands off to
 * MainActivity. Before the layout is inflated, onCreate resets a daily reward counter when the
 * stored day is not today, fills SpellApiClient's static device fields from a throwaway WebView's
 * user agent, and picks AppState.channel. On a first launch it waits for the start button; on
 * later launches it goes straight into the loading state. Both paths call showAdAndLoad, whose
 * callback onAdComplete opens MainActivity and finishes this activity.
 */
package com.zalnetia.profit.money.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.ChannelBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import unnamed.AdManager;
import unnamed.PrivacyLinkHelper;
import unnamed.ToastUtil;
import unnamed.SpellApiClient;
import unnamed.Logger2;
import unnamed.SettingsStore;
import unnamed.DisplayUtil;
import unnamed.FileHelper;
import unnamed.TimeTracker;
import unnamed.AppState;
import unnamed.DateUtils;
import unnamed.Analytics;
import unnamed.ResourceUtils;

public class StartActivity extends BaseActivity{
    @BindView(R.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R.id.but_start)
    public RelativeLayout but_start;
    @BindView(R.id.my_progress)
    public ProgressBar my_progress;
    @BindView(R.id.tv_bom_xy)
    public TextView tv_bom_xy;
    @BindView(R.id.tv_lod)
    public TextView tv_lod;
    @BindView(R.id.rl_pos)
    public RelativeLayout rl_pos;

    /**
     * Set to the current time when the start button is pressed.
     */
    public long pressTime;
    /**
     * Stays 0 unless onCreate sees a first launch; the click handler passes it to
     * TimeTracker.record together with loadTime.
     */
    public long firstLaunchTime = 0;
    public long loadTime = 0;
    /**
     * Becomes true once the user presses start.
     */
    public boolean clicked;

    /**
     * Picks the channel by priority: first the qd value parsed from "channel_file", then the
     * second '#'-separated part of the install source when that source contains "hbGame#", and
     * finally "base_channel". For example, install source "hbGame#abc#x" splits into
     * ["hbGame","abc","x"], so qdSecond is "abc", used only when the file gives no channel.
     */
    public final void initChannel() {
        String qdSecond = "";
        ChannelBean channelBean = ChannelBean.getEntity(FileHelper.readFile(this, "channel_file"));
        String channel = null;
        // When no ChannelBean comes back, channel becomes empty and the fallbacks below decide.
        if (channelBean == null) {
            channel = "";
        } else {
            channel = channelBean.getQd();
        }

        String qd = ResourceUtils.getInstallSource(this);
        if (!TextUtils.isEmpty(qd) && qd.contains("hbGame#")) {
            String[] qds = qd.split("#");
            // "hbGame#" alone splits into a single element, because trailing empty strings are
            // dropped, so this guard leaves qdSecond empty.
            if (qds.length >= 2) {
                qdSecond = qds[1];
            }
        }

        if (!TextUtils.isEmpty(channel)) {
            AppState.channel = channel;
        } else if (!TextUtils.isEmpty(qdSecond)) {
            AppState.channel = qdSecond;
        } else {
            AppState.channel = "base_channel";
        }
    }

    /**
     * Reads the default user agent from a WebView that is created and destroyed at once. If that
     * string is empty it returns before setting any SpellApiClient field, so screen, OS, model and
     * webkit values all stay as they were.
     */
    public final void initUserAgentInfo() {
        // Runs before the WebView is built, so a provider is in place first.
        ensureWebViewProviderInstance();
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        webView.destroy();
        if (TextUtils.isEmpty(ua)) {
            return;
        }

        SpellApiClient.screenWidth = String.valueOf(DisplayUtil.getScreenWidth());
        SpellApiClient.screenHeight = String.valueOf(DisplayUtil.getScreenHeight());
        SpellApiClient.osName = "android";
        SpellApiClient.deviceModel = Build.MODEL;
        SpellApiClient.osVersion = Build.VERSION.RELEASE;

        // Cleared first so webkitVersion stays empty when the marker is absent.
        SpellApiClient.webkitVersion = "";
        String safariFlag = "Mobile Safari/";
        int mobileSafariIndex = ua.indexOf(safariFlag);
        Logger2.log("web index=" + mobileSafariIndex);
        if (mobileSafariIndex >= 0) {
            // Takes the text after "Mobile Safari/" up to the next space, or to the end if no
            // space follows. For "... Mobile Safari/537.36 X" the start is just past the slash and
            // the next space ends it, giving "537.36".
            SpellApiClient.webkitVersion = ua.substring(mobileSafariIndex + safariFlag.length(), ua.indexOf(" ", mobileSafariIndex + safariFlag.length()) >= 0 ? ua.indexOf(" ", mobileSafariIndex + safariFlag.length()) : ua.length());
        }
        Logger2.log("web w:" + SpellApiClient.screenWidth);
        Logger2.log("web h:" + SpellApiClient.screenHeight);
        Logger2.log("web os:" + SpellApiClient.osName);
        Logger2.log("web model:" + SpellApiClient.deviceModel);
        Logger2.log("web os_ver:" + SpellApiClient.osVersion);
        Logger2.log("web webkit:" + SpellApiClient.webkitVersion);
    }

    // Creates the WebView provider instance via reflection when it has not been set yet
    public static void ensureWebViewProviderInstance() {
        try {
            Class<?> webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = webViewFactoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            // Returns at once when a provider already exists, so an existing one is never
            // replaced.
            if (field.get(null) != null) {
                return;
            }
            Method getFactoryClazzMethod = null;
            // Above API 22 the provider class comes from getProviderClass, on 22 from
            // getFactoryClass; below 22 nothing is done.
            if (Build.VERSION.SDK_INT > 22) {
                getFactoryClazzMethod = webViewFactoryClass.getDeclaredMethod("getProviderClass");
            } else if (Build.VERSION.SDK_INT == 22) {
                getFactoryClazzMethod = webViewFactoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                return;
            }

            getFactoryClazzMethod.setAccessible(true);
            Class<?> clazz = (Class<?>) getFactoryClazzMethod.invoke(webViewFactoryClass);

            Class<?> providerClass = Class.forName("android.webkit.WebViewDelegate");
            // The provider class must have a public constructor taking a WebViewDelegate; the
            // delegate passed to it is built through its hidden no-arg constructor.
            Constructor<?> constructor = clazz.getConstructor(providerClass);
            if (constructor != null) {
                constructor.setAccessible(true);
                Constructor<?> webViewDelegate = providerClass.getDeclaredConstructor();
                webViewDelegate.setAccessible(true);
                Object instance = constructor.newInstance(webViewDelegate.newInstance());
                field.set("sProviderInstance", instance);
            }
        } catch (Throwable e) {
            // Any reflection failure is only printed, so startup continues.
            e.printStackTrace();
        }

    }

    /**
     * AdManager decides when the onAdComplete callback runs.
     */
    public void showAdAndLoad() {
        AdManager.getInstance().showAd(this, this::onAdComplete);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the stored "dayTime" is not today (0 on first run), WatchRewardNumber resets to 0.
        // dayTime is then set to now on every launch.
        if (!DateUtils.isToday(SettingsStore.getInstance().getLong("dayTime", 0))) {
            SettingsStore.getInstance().putInt("WatchRewardNumber", 0);
        }
        SettingsStore.getInstance().putLong("dayTime", System.currentTimeMillis());
        // Both run before any SpellApiClient call below, so the device fields and channel are
        // already set.
        initUserAgentInfo();
        initChannel();

        setContentView(R.layout.activity_start);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // A stored "country" takes precedence over the locale's country; BR and ID each get their
        // own logo.
        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());
        if (country.equals("BR")) {
            iv_icon.setBackgroundResource(R.mipmap.mian_cer_logo_br);
        } else if (country.equals("ID")) {
            iv_icon.setBackgroundResource(R.mipmap.mian_cer_logo_id);
        }else {
            iv_icon.setBackgroundResource(R.mipmap.mian_top_wordle);
        }

        // First-launch click path: records the timing, switches the screen to its loading state,
        // then starts the ad and the two SpellApiClient calls.
        but_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //点击进入游戏
                pressTime = System.currentTimeMillis();
                loadTime = System.currentTimeMillis();
                TimeTracker.record(firstLaunchTime, loadTime);
                Analytics.logEvent("word_click_start", "", "");
                Analytics.logEvent("word_in_loading","","");
                tv_bom_xy.setVisibility(View.INVISIBLE);
                but_start.setVisibility(View.INVISIBLE);
                tv_lod.setVisibility(View.VISIBLE);
                rl_pos.setVisibility(View.VISIBLE);
                MyApplication.sendUMEvent("Check_Permissions_Success");
                clicked = true;
                showAdAndLoad();
                SpellApiClient.reportDayLive();
                SpellApiClient.fetchToken();
            }
        });
        // "isFirst" defaults to true and is cleared straight away, so only the first run waits for
        // a click; even if the user leaves without pressing start, the next launch loads directly.
        if (SettingsStore.getInstance().getBoolean("isFirst", true)) {
            //第一次进入游戏事件
            Logger2.log("首次进入游戏");
            firstLaunchTime = System.currentTimeMillis();
            SettingsStore.getInstance().putBoolean("isFirst", false);
        } else {
            long loadTime = System.currentTimeMillis();
            Analytics.logEvent("word_in_loading", "", "");
            MyApplication.sendUMEvent("Check_Permissions_Success");
            showAdAndLoad();
            SpellApiClient.reportDayLive();
            SpellApiClient.fetchToken();
            tv_bom_xy.setVisibility(View.INVISIBLE);
            but_start.setVisibility(View.INVISIBLE);
            tv_lod.setVisibility(View.VISIBLE);
            rl_pos.setVisibility(View.VISIBLE);
        }

        PrivacyLinkHelper helper = new PrivacyLinkHelper();
        // Highlights the keyword inside the privacy text on tv_bom_xy in red.
        PrivacyLinkHelper.setHighlightText(getString(R.string.privacy_agreement_main), getString(R.string.privacy_key_word), this.getResources().getColor(R.color.red), tv_bom_xy);
        helper.setListener(new PrivacyLinkHelper.PrivacyLinkListener() {

            @Override
            public void onLinkClick() {
                Analytics.logEvent("word_click_yszc", "", "");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String url = "https://privacy-policy.example/policy";
                Uri link = Uri.parse(url);
                intent.setData(link);
                // Builds a browser chooser only when some app can handle the link; otherwise a
                // toast reports the bad link.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    intent.resolveActivity(getPackageManager());
                    String title = StartActivity.this.getResources().getString(R.string.select_browser);
                    startActivity(Intent.createChooser(intent, title));
                } else {
                    ToastUtil.show(StartActivity.this.context.getString(R.string.bad_link));
                }
            }
        });
    }

    /**
     * Runs when the start ad is over, whatever its outcome: the home screen takes over.
     */
    public void onAdComplete() {
        // finish removes the launch screen from the back stack, so Back from MainActivity does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
