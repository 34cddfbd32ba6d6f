/*
 * Shows coins won from a slot and lets the user claim them, with the coin text taken from the
 * "coin" argument set by newInstance. Claims alternate through the shared AppState.adReady flag.
 * When the flag is false, the coins are added at once and the flag is set true. When it is true
 * and an interstitial is ready, the coins are added, the flag is cleared and the dialog closes
 * after the ad finishes. The callback, if set, is told of each completed claim before dismissal.
 */
package com.zalnetia.profit.money.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;

import unnamed.InterstitialCallback;
import unnamed.AppState;
import unnamed.Analytics;
import unnamed.CounterStore;
import unnamed.EventMessage;
import unnamed.DisplayUtil;
import unnamed.ToastUtil;

public class GetSlotCoinSuccessDialog extends MyBaseDialogFragment {
    /**
     * Coin text from the arguments, parsed as a double for display and as an int for the stored
     * counter.
     */
    public String coinAmount = "0";
    @BindView(R.id.tv_get_coin)
    public TextView tv_get_coin;

    @BindView(R.id.but_get)
    public RelativeLayout but_get;
    @BindView(R.id.closeIv)
    public ImageView closeIv;

    public Callback callback;

    public static GetSlotCoinSuccessDialog newInstance(String coinAmount) {
        Bundle args = new Bundle();
        args.putString("coin", coinAmount);
        GetSlotCoinSuccessDialog dialog = new GetSlotCoinSuccessDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_red_bag_success04;
    }

    @Override
    public void initData() {
        // Runs only once the base class has a dialog; it fills the screen and pins the content to
        // the top.
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (DisplayUtil.getScreenWidth());
            attributes.height = (DisplayUtil.getScreenHeight());
            attributes.gravity = Gravity.TOP;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        Analytics.logEvent("word_slot_get_show", "", "");
        AppState.dialogShowing = true;
        if (getArguments() != null) {
            coinAmount = getArguments().getString("coin", "");
        }

        // The display truncates the number, so "12.7" shows as 12.
        tv_get_coin.setText(((int) Double.parseDouble(coinAmount)) + "");
        but_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("word_slot_get", "", "");
                if (AppState.adReady) {
                    if (MyApplication.appLovinManager.isInterstitialReady()) {
                        try {
                            // Integer.valueOf accepts only whole-number text, so a value like
                            // "12.0" throws here; the catch leaves the counter unchanged and the
                            // ad is still shown.
                            int coinCounter = CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN) + Integer.valueOf(coinAmount);
                            CounterStore.getInstance().putInt(AppState.KEY_SLOT_COIN, coinCounter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clearing the flag makes the next claim skip the ad.
                        AppState.adReady = false;
                        Analytics.logEvent("word_slot_show_ad", "", "");
                        MyApplication.appLovinManager.showInterstitial(new InterstitialCallback() {
                            @Override
                            public void onFinish() {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                                dismiss();
                            }
                        });
                    } else {
                        // No ad is ready: nothing is credited and adReady stays true, so the next
                        // tap tries the ad again, and the close button lets the user leave.
                        closeIv.setVisibility(View.VISIBLE);
                        Analytics.logEvent("word_slot_no_ad", "", "");
                        ToastUtil.show(MyApplication.getAppContext().getString(R.string.slot_no_ad));
                    }
                } else {
                    closeIv.setVisibility(View.VISIBLE);
                    // Set before crediting, so the next claim goes through the ad path. If parsing
                    // fails, the callback and dismissal are skipped and the dialog stays open with
                    // the close button shown.
                    AppState.adReady = true;
                    try {
                        int coinCounter = CounterStore.getInstance().getInt(AppState.KEY_SLOT_COIN) + Integer.valueOf(coinAmount);
                        CounterStore.getInstance().putInt(AppState.KEY_SLOT_COIN, coinCounter);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // Closing this way does not call the callback.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {
    }

    /**
     * Must be set before the get button is tapped for onSuccess to be received.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSuccess();
    }
}
