/*
 * Hosts a game page in an AgentWeb container. launch puts gameUrl and typeNum in the intent.
 * onCreate reads gameUrl, posts GAME_START, increments the playGameNum counter and the one under
 * AppState.playCountKey, loads the url into ll_root, and publishes the inner WebView as
 * AppState.currentWebView for the share button. Play time runs from startTime until the user
 * leaves by an unconsumed back key or the exit dialog's YES; both paths store the duration as
 * GameTime and post GAME_END. onDestroy clears the shared WebView reference only if it still
 * points at this page's view.
 */
package com.zalnetia.profit.money.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.c;
import com.just.agentweb.g;
import com.zalnetia.profit.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.CounterStore;
import unnamed.CustomWebChromeClient;
import unnamed.CustomWebViewClient;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ResourceUtils;

public class GameWebActivity extends BaseActivity {


    @BindView(R.id.m_toolbar)
    public Toolbar m_toolbar;
    @BindView(R.id.ll_root)
    public LinearLayout ll_root;
    @BindView(R.id.iv_right_share)
    public ImageView iv_right_share;
    @BindView(R.id.status_view)
    public View status_view;
    /**
     * Stays empty when the intent carries no extras.
     */
    public String gameUrl="";
    /**
     * Built by showExitDialog on first use and reused after that.
     */
    public AlertDialog exitDialog;
    /**
     * Set in onCreate; onKeyDown and onDestroy both rely on it being non-null.
     */
    public c agentWeb;
    /**
     * GameTime is endTime minus this value, in milliseconds. Example: a start of 1,000,000 and a
     * leave at 1,090,000 store 90000, which is 90 seconds.
     */
    public long startTime = 0;
    public long endTime = 0;

    /**
     * Starts this screen with the url and a type number in its extras bundle.
     */
    public static void launch(Context context, String gameUrl, int typeNum) {
        Bundle bundle = new Bundle();
        bundle.putString("gameUrl", gameUrl);
        bundle.putInt("typeNum", typeNum);
        Intent intent = new Intent(context, GameWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtils.setTransparentStatus(this);
        ResourceUtils.setStatusBarLightMode(this);
        setContentView(R.layout.activity_game_web);
        // Binding must follow setContentView because status_view and m_toolbar are used right
        // after.
        ButterKnife.bind(this);
        ViewGroup.LayoutParams param = status_view.getLayoutParams();
        param.height = DisplayUtil.getStatusBarHeight(this);
        status_view.setLayoutParams(param);

        // getSupportActionBar is non-null here because the toolbar has just been installed as the
        // action bar.
        setSupportActionBar(m_toolbar);
        m_toolbar.setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gameUrl = bundle.getString("gameUrl", "");
            bundle.getInt("typeNum", -1);
        }
        // GAME_START is posted on every creation, before the page is built.
        EventBus.getDefault().post(new EventMessage(EventMessage.EventType.GAME_START));
        // Counts openings of the game screen by reading the value, adding one and writing it back.
        int numberData = CounterStore.getInstance().getInt("playGameNum");
        CounterStore.getInstance().putInt("playGameNum", ++numberData);
        // Shares the url of AppState.currentWebView at tap time, which can differ from gameUrl
        // after in-page navigation.
        iv_right_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceUtils.shareText(context, AppState.currentWebView.getUrl());
            }
        });

        // The two client fields are instance initializers, so they already exist when onCreate
        // passes them here; the container is placed in ll_root and loads gameUrl.
        agentWeb = c.u(this).N(ll_root, new LinearLayout.LayoutParams(-1, -1)).a().f(webChromeClient).g(webViewClient).a().e(c.g.STRICT_CHECK).d(g.d.ASK).c().b().b().a(gameUrl);
        // Published globally so the share button reaches the live WebView.
        AppState.currentWebView = agentWeb.n().a();
        int number = CounterStore.getInstance().getInt(AppState.playCountKey);
        CounterStore.getInstance().putInt(AppState.playCountKey, ++number);

        // Timing starts once setup has been issued.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the global only while it still holds this page's view, so a view that a newer
        // game screen has set is kept.
        if (AppState.currentWebView == agentWeb.n().a()) {
            AppState.currentWebView = null;
        }
        agentWeb.o().onDestroy();
    }

    /**
     * onPageStarted is overridden with an empty body, so the parent's handling of that callback
     * does not run; url loading decisions stay with CustomWebViewClient.
     */
    public CustomWebViewClient webViewClient = new CustomWebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean temp = super.shouldOverrideUrlLoading(view, request);
            return temp;
        }
    };

    public CustomWebChromeClient webChromeClient = new CustomWebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Let the web view handle the key first (e.g. going back in its history)
        if (agentWeb.r(keyCode, event)) {
            return true;
        }
        // Reached for a back key the web view does not consume. GameTime is overwritten, not added
        // to, and GAME_END is posted before default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            endTime = System.currentTimeMillis();
            CounterStore.getInstance().putLong("GameTime", endTime - startTime);
            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.GAME_END));
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Home logs an analytics event and asks for confirmation; the activity closes only on YES.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Analytics.logEvent("game_click_close", "", "");
                showExitDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * NO only dismisses the dialog. YES dismisses it, stores GameTime and posts GAME_END the same
     * way the back-key path does, then finishes the activity.
     */
    public final void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to close this page?")
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (exitDialog != null) {
                                exitDialog.dismiss();
                            }
                            endTime = System.currentTimeMillis();
                            CounterStore.getInstance().putLong("GameTime", endTime - startTime);
                            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.GAME_END));
                            GameWebActivity.this.finish();
                        }
                    }).create();
        }
        exitDialog.show();
    }
}
