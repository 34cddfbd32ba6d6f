/*
 * Shows a full-screen, non-cancelable dialog for a coin reward that unlocks after a countdown.
 * setupViews reads the stored countdown seconds, coin amount and reminder flag from SettingsStore.
 * It then either starts a CountdownView with the claim area locked or shows the claimable state at
 * once, and the countdown's end listener flips coinReady and swaps the button look. Tapping the
 * claim area while coinReady is true calls SpellApiClient.receiveCoin24; on success the dialog
 * records the claim, notifies the listener and posts an EventBus message before dismissing. The
 * reminder row asks for calendar permission and adds one calendar event, which is remembered
 * through the coin24_Remind setting.
 */
package com.zalnetia.profit.money.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.StrokeTextView;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Objects;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.CalendarUtils;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.Logger2;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.RedBagAdCallback;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.TaskCallback;

public class GetCoin24Dialog extends BaseDialogFragment {
    /**
     * Optional callback set through setListener; every use is null-checked, so the dialog also
     * works without one.
     */
    public RedBagAdCallback listener;

    @BindView(R.id.closeIv)
    public ImageView closeIv;

    @BindView(R.id.iv_coin)
    public ImageView iv_coin;
    @BindView(R.id.rl_remind_me)
    public RelativeLayout rl_remind_me;

    @BindView(R.id.getRedBagRl)
    public FrameLayout getRedBagRl;
    @BindView(R.id.ll_time)
    public LinearLayout ll_time;
    @BindView(R.id.tv_day_time)
    public CountdownView tv_day_time;
    @BindView(R.id.stv_get)
    public StrokeTextView stv_get;
    @BindView(R.id.tv_tx_paypal)
    public TextView tv_tx_paypal;
    @BindView(R.id.tv_coin)
    public TextView tv_coin;

    /**
     * Gates the claim click: false while the countdown runs, true when there is no countdown or
     * once it ends.
     */
    public boolean coinReady = false; //是否可领取金币
    /**
     * Stops the calendar event from being added twice by one dialog instance; reset to false if
     * adding it throws.
     */
    public boolean remindSet = false;

    /**
     * Both permission fields are reassigned on each call to requestCalendarPermission, replacing
     * any earlier request and callback.
     */
    public PermissionCallback permissionCallback;
    public PermissionRequest permissionRequest;

    public static GetCoin24Dialog newInstance() {
        return new GetCoin24Dialog();
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_coin24, null);
        // Fields must be bound before setupViews runs below, since it reads every bound view.
        ButterKnife.bind(this, rootView);

        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Back key and outside taps cannot close the dialog, so it closes only through the close
        // button or the claim result callbacks.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is stretched to the full screen size and anchored at the bottom centre.
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        setupViews();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Requests the calendar permissions and, once all are granted, adds a single reminder event to
     * the device calendar at the moment the countdown ends. Denial does nothing, so the row stays
     * visible and can be tapped again.
     */
    public void requestCalendarPermission() {

        Logger2.info("检查所有权限");

        permissionRequest = PermissionRequest.with(this).permission(AppState.CALENDAR_PERMISSIONS);
        permissionCallback = new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                // A grant is checked again with isDenied before anything is written; only a result
                // with every permission granted goes on.
                if (isAllGranted) {
                    try {
                        if (PermissionRequest.isDenied(getActivity(), AppState.CALENDAR_PERMISSIONS)) {
                            Logger2.debug("权限: 未获得 111");

                        } else {
                            Logger2.debug("权限: 已获得");

                            //添加提醒
                            if (!remindSet) {
                                remindSet = true; //只添加一次提醒

                                Analytics.logEvent("word_coin24_remin_permission", "", "");


                                // The flag is stored before the event is written, so setupViews
                                // hides the reminder row on the next open; the catch block below
                                // clears it again if anything throws.
                                SettingsStore.getInstance().putBoolean("coin24_Remind", true);

                                // Below API 24 no event is added, yet the flag stays true and the
                                // row is still hidden.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The stored value is in seconds: 7200 puts the event at now +
                                    // 7,200,000 ms, the same moment the countdown reaches zero.
                                    long coin24_time = SettingsStore.getInstance().getLong("coin24_time", 0);

                                    if (coin24_time > 0) {
                                        CalendarUtils.addCalendarEvent(getActivity(), MyApplication.getAppContext().getString(R.string.calendar_title), MyApplication.getAppContext().getString(R.string.app_name),
                                                System.currentTimeMillis() + coin24_time * 1000, 1);
                                    } else {
                                        // With no countdown saved, the event falls a full day
                                        // ahead: 24 * 3600 * 1000 = 86,400,000 ms.
                                        CalendarUtils.addCalendarEvent(getActivity(), MyApplication.getAppContext().getString(R.string.calendar_title), MyApplication.getAppContext().getString(R.string.app_name),
                                                System.currentTimeMillis() + 24 * 3600 * 1000, 1);
                                    }
                                }


                                rl_remind_me.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        Logger2.debug("添加提醒失败: " + e);
                        remindSet = false;
                        SettingsStore.getInstance().putBoolean("coin24_Remind", false);
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean isAllDenied) {

            }
        };
        permissionRequest.request(permissionCallback);
    }


    /**
     * Chooses the locked or claimable state from the stored countdown, fills in the coin amount
     * and its money estimate, and wires the three click listeners. It reads bound views, so it may
     * run only after ButterKnife.bind.
     */
    public final void setupViews() {

        long coin24_time = SettingsStore.getInstance().getLong("coin24_time", 0);

        // A positive coin24_time means the reward is still locked; zero or a missing key shows the
        // claimable state at once.
        if (coin24_time > 0) {
            //倒计时有效
            coinReady = false;

            getRedBagRl.setBackgroundResource(R.mipmap.but_getcoin24_02);
            ll_time.setVisibility(View.VISIBLE);
            stv_get.setVisibility(View.GONE);
            boolean coin24_remind = SettingsStore.getInstance().getBoolean("coin24_Remind", false);
            // The reminder row is offered only when no reminder has been stored before.
            if (coin24_remind) {
                rl_remind_me.setVisibility(View.GONE);
            } else {
                rl_remind_me.setVisibility(View.VISIBLE);
            }

            // CountdownView takes milliseconds, so 3600 stored seconds count down from 3,600,000.
            tv_day_time.start(coin24_time * 1000);
            // When the countdown reaches zero, the dialog switches in place to the same claimable
            // look as the else branch below and unlocks the claim click.
            tv_day_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cd) {
                    coinReady = true;

                    getRedBagRl.setBackgroundResource(R.mipmap.but_getcoin24_03);
                    ll_time.setVisibility(View.GONE);
                    stv_get.setVisibility(View.VISIBLE);
                    rl_remind_me.setVisibility(View.GONE);

                }
            });
        } else {
            //没有倒计时，可直接领取

            coinReady = true;

            getRedBagRl.setBackgroundResource(R.mipmap.but_getcoin24_03);
            ll_time.setVisibility(View.GONE);
            stv_get.setVisibility(View.VISIBLE);
            rl_remind_me.setVisibility(View.GONE);
        }

        iv_coin.setBackgroundResource(ResourceUtils.getIconRes(10));

        // Reward amount shown in tv_coin; it is 0 if the key was never stored.
        int coin24 = SettingsStore.getInstance().getInt("Coin24", 0);

        tv_coin.setText(coin24 + "");

        // The money estimate is set only when user info is loaded; otherwise tv_tx_paypal keeps
        // its layout content.
        if (AppState.userInfo != null) {
            // The coin amount is divided by the user's coin multiple, formatted, and prefixed with
            // ≈ and the currency symbol.
            tv_tx_paypal.setText("≈" + ResourceUtils.getCurrencySymbol() + ResourceUtils.formatAmount(CoinUtil.divide(coin24, AppState.userInfo.getCoin_multiple(), 2)));
        }


        rl_remind_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("word_coin24_click_remind", "", "");

                //请求日程权限
                requestCalendarPermission();

            }
        });


        getRedBagRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while locked are ignored, and no request is sent until coinReady is true.
                if (coinReady) {
                    Analytics.logEvent("word_coin24_click_get_success", "", "");

                    // On failure the dialog only closes, without touching the listener, the
                    // coin24_get flag or the event bus.
                    SpellApiClient.receiveCoin24(new TaskCallback() {
                        @Override
                        public void fail() {

                            //关闭
                            dismiss();
                        }

                        @Override
                        public void success() {

                            Analytics.logEvent("word_coin24_click_get", "", "");

                            // Marks the reward as claimed in SettingsStore before the listener and
                            // the rest of the app are told through EventBus.
                            SettingsStore.getInstance().putBoolean("coin24_get", true);


                            if (listener != null) {
                                listener.onGet(false);
                            }

                            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.COIN24_RECEIVED));

                            dismiss();
                        }
                    });
                }

            }
        });

        // Closing calls listener.close(); a successful claim calls onGet(false) instead.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("word_coin24_close", "", "");
                MyApplication.playSound(R.raw.click);
                if (listener != null) {
                    listener.close();
                }

                dismiss();
            }
        });


    }


    /**
     * The listener must be set before the close or claim actions for the callback to fire.
     */
    public void setListener(RedBagAdCallback listener) {
        this.listener = listener;

    }
}
