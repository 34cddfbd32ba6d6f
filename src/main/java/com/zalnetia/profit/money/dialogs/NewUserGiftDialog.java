/*
 * Shows a blocking new-user gift dialog with a stored coin count and, when withdrawals are
 * enabled, a payment row. onCreate raises AppState.newUserGiftShown. onCreateDialog then builds a
 * non-cancelable full-screen window, positions the content card by screen height and adds a banner
 * or native ad slot, after which initView fills the icons and texts and wires the single get
 * button. That button is the only way out: it asks SpellApiClient to refresh coins and dismisses
 * on either callback.
 */
package com.zalnetia.profit.money.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.CircleTextProgressbar;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.TaskCallback;
import unnamed.ViewAnimUtil;

public class NewUserGiftDialog extends BaseDialogFragment {

    public ImageView coinImage;
    public TextView coinText;
    public TextView paypalText;
    public ImageView handImage;
    public ImageView redBagImage;

    public static NewUserGiftDialog newInstance() {
        return new NewUserGiftDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raised in onCreate, before the dialog window is built.
        AppState.newUserGiftShown = true;
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_new_user_gift, null);
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
        dialog.setContentView(rootView);
        // Cancel, outside touch and the back key are all disabled, so onGetClick is the only code
        // path here that closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getScreenWidth();
        params.height = DisplayUtil.getScreenHeight();
        params.gravity= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        ViewGroup contentLayout = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

        // Screen height is split into buckets in dp. Below 500 the card is centred with no ad;
        // from 500 to 719 it sits above a banner margin with a banner ad; from 720 up it sits
        // above a native margin with a native ad. For example, 640dp gets the banner layout.
        if (DisplayUtil.getScreenHeightDp() < 500) {
            layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (DisplayUtil.getScreenHeightDp() < 720) {
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
            RelativeLayout rootRelativeLayout = rootView.findViewById(R.id.dialog_root_rl);
            addBanner(rootRelativeLayout);
        } else {
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParam.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
            RelativeLayout rootRelativeLayout = rootView.findViewById(R.id.dialog_root_rl);
            addNative(rootRelativeLayout);
        }

        CircleTextProgressbar countdownProgress = rootView.findViewById(R.id.ctp_pro);
        // Reapplied after the rules and margin change so the RelativeLayout lays the card out with
        // the new params.
        contentLayout.setLayoutParams(layoutParam);
        LinearLayout ll = rootView.findViewById(R.id.ll_dialog_ad);

        initView();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void initView() {
        // Logged on every initView, which runs once per dialog creation.
        Analytics.logEvent("word_new_user_gift_show", "", "");
        coinImage = rootView.findViewById(R.id.iv_coin);
        coinText = rootView.findViewById(R.id.tv_coin);
        ImageView videoImage = rootView.findViewById(R.id.iv_video);
        ImageView paypalImage = rootView.findViewById(R.id.iv_pay_icon);
        paypalText = rootView.findViewById(R.id.tv_tx_paypal);
        redBagImage = rootView.findViewById(R.id.iv_get_red_bag_mj);
        handImage = rootView.findViewById(R.id.iv_hand);
        ViewAnimUtil.startScaleAnim(handImage, 1.0f, 1.2f, 1000L);
        Drawable pay_icon;
        // Falls back to the application context when the fragment's context field is null.
        if (context != null) {
            pay_icon = context.getResources().getDrawable(ResourceUtils.getIconRes(11));
        } else {
            pay_icon = MyApplication.getAppContext().getResources().getDrawable(ResourceUtils.getIconRes(11));
        }
        redBagImage.setBackgroundResource(ResourceUtils.getIconRes(12));
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        pay_icon.setBounds(0, 0, pay_icon.getMinimumWidth(), pay_icon.getMinimumHeight());//设置边界
        paypalText.setCompoundDrawables(pay_icon, null, null, null);//画在左边
        // withdraw_now is a format pattern whose placeholder is filled with the payment name from
        // ResourceUtils.
        paypalText.setText(String.format(MyApplication.getAppContext().getString(R.string.withdraw_now), ResourceUtils.getPayName()));
        coinImage.setBackgroundResource(ResourceUtils.getIconRes(10));

        View getRedBagLayout = rootView.findViewById(R.id.getRedBagRl);
        ViewAnimUtil.startScaleAnim(getRedBagLayout, 1.0f, 1.3f, 1000L);
        LinearLayout paypalLl = rootView.findViewById(R.id.ll_paypal);
        // With userInfo null, the payment row keeps whatever visibility the layout declares.
        if (AppState.userInfo != null) {
            if (AppState.withdrawEnabled) {
                paypalLl.setVisibility(View.VISIBLE);
            } else {
                paypalLl.setVisibility(View.INVISIBLE);
            }
        }

        rootView.findViewById(R.id.getRedBagRl).setOnClickListener((view) -> onGetClick(view));
        // Reads the coin count from SettingsStore under newUserCoin, falling back to 0 when the
        // key was never written.
        coinText.setText(SettingsStore.getInstance().getInt("newUserCoin", 0) + "");
    }

    private void onGetClick(View view) {
        // A tap rejected by ViewAnimUtil.canClick does nothing: no log, no request.
        if (ViewAnimUtil.canClick()) {
            Analytics.logEvent("word_new_user_gift_get", "", "");
            MyApplication.playSound(R.raw.click);
            // The HUD is shown before the request and hidden in both callbacks, so it never
            // outlives the dialog.
            showHud();
            // Both callbacks dismiss, so a failed refresh still closes the gift dialog.
            SpellApiClient.refreshCoin(new TaskCallback() {
                @Override
                public void onFailure() {
                    dismissHud();
                    dismiss();
                }

                @Override
                public void success() {
                    dismissHud();
                    dismiss();
                }
            });
        }
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }
}
