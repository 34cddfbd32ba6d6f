/*
 * Shows a full-screen invite-sharing dialog. Its buttons send the invite URL from
 * AppState.inviteInfo to Facebook, Messenger or WhatsApp, the clipboard, the system share sheet,
 * or a QR-code dialog. onCreateDialog inflates the layout, binds the views, sizes the window and
 * places the content card by screen width, then calls setupViews. setupViews uses the stored
 * country to choose Messenger or WhatsApp for the swappable button, and fills in the tip text. The
 * binding class routes clicks on the five share rows to onViewClicked. Call setShowTurntableTip
 * before the dialog is shown, because the flag is read only while the dialog is built.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Locale;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.ToastUtil;
import unnamed.ViewAnimUtil;

public class InviteShareDialog extends BaseDialogFragment {
    @BindView(R.id.ll_share_facebook)
    public LinearLayout ll_share_facebook;
    @BindView(R.id.ll_share_link)
    public LinearLayout ll_share_link;
    @BindView(R.id.ll_share_qr_link)
    public LinearLayout ll_share_qr_link;
    @BindView(R.id.ll_share_more)
    public LinearLayout ll_share_more;
    @BindView(R.id.tv_invite_tip)
    public TextView tv_invite_tip;
    /**
     * Read only in setupViews; true replaces the reward amount tip with the turntable tip text.
     */
    public boolean showTurntableTip = false;
    @BindView(R.id.ll_share_whatsapp)
    public LinearLayout ll_share_whatsapp;
    /**
     * iv_share_01 and tv_share_01 together form the swappable share button; in the PH case
     * setupViews hides this icon and relabels the button for Messenger.
     */
    @BindView(R.id.iv_share_01)
    public ImageView iv_share_01;
    @BindView(R.id.tv_share_01)
    public TextView tv_share_01;
    @BindView(R.id.rl_messenger)
    public RelativeLayout rl_messenger;

    public static InviteShareDialog newInstance(){
        return new InviteShareDialog();
    }

    /**
     * Close-icon handler that plays the click sound and then dismisses; the dialog cannot be
     * cancelled by the back key or by outside taps, so this icon is the way out.
     */
    private void closeWithSound(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Binding right after inflating makes sure the @BindView fields are set before setupViews
        // reads them.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_share, null);
        ButterKnife.bind(this, rootView);
        dialog = new Dialog(requireActivity(), R.style.MyDialog);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // The window covers the whole screen, and the visible card is placed inside it by the
        // layout rules below.
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity =  Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        w.setAttributes(lp);
        ViewGroup content = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams contentLP = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // There are three width bands: below 500dp the card is centred, from 500 to 719dp it sits
        // at the bottom above the banner margin and addBanner, and from 720dp up it sits above the
        // native margin and addNative. For example, a 600dp-wide screen gets the banner case.
        if (DisplayUtil.getScreenWidthDp() < 500) {
            contentLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (DisplayUtil.getScreenWidthDp() < 720){
            contentLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentLP.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
            addBanner(rootView.findViewById(R.id.dialog_root_rl));
        } else {
            contentLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentLP.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
            addNative(rootView.findViewById(R.id.dialog_root_rl));
        }
        // The rules were added to the existing params object, so it is set back on the view to
        // take effect.
        content.setLayoutParams(contentLP);
        setupViews();

        return dialog;
    }

    /**
     * Every branch logs an analytics event first; branches that need the invite URL do nothing
     * while AppState.inviteInfo is null.
     */
    @OnClick({R.id.ll_share_facebook,R.id.ll_share_more,R.id.ll_share_link,R.id.ll_share_qr_link,R.id.ll_share_whatsapp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_facebook:
                Analytics.logEvent("word_invite_click_fb", "", "");
                // If the Facebook app is not installed, the Facebook mobile web page opens instead
                // and nothing is shared.
                if (ResourceUtils.isAppInstalled(getActivity(), "com.facebook.katana")) {
                    if (AppState.inviteInfo != null) {
                        ResourceUtils.shareToFacebook(getActivity(), AppState.inviteInfo.getUrl());
                    }
                } else {
                    ResourceUtils.openUrl(getActivity(), "https://m.facebook.com/");
                }
                break;
            case R.id.ll_share_more:
                Analytics.logEvent("word_invite_click_more", "", "");
                if (AppState.inviteInfo != null) {
                    ResourceUtils.shareText(getActivity(), AppState.inviteInfo.getUrl());  
                }
                break;
            case R.id.ll_share_link:
                Analytics.logEvent("word_invite_click_copy_link", "", "");
                if (AppState.inviteInfo != null) {
                    boolean success = ResourceUtils.copyToClipboard(AppState.inviteInfo.getUrl());
                    if (success) {
                        ToastUtil.show(MyApplication.getAppContext().getString(R.string.copy_succ));
                    } else {
                        ToastUtil.show(MyApplication.getAppContext().getString(R.string.copy_fail));
                    }
                }
                break;
            case R.id.ll_share_qr_link:
                Analytics.logEvent("word_invite_click_qr", "", "");
                showQrDialog();
                break;
            case R.id.ll_share_whatsapp:
                // This repeats the country test in setupViews: the stored "country" setting, or
                // the device locale's country if none is stored, decides between Messenger for PH
                // and WhatsApp otherwise. The two checks must stay in step so the action matches
                // the button's label.
                if (SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry()).equals("PH")) {
                    Analytics.logEvent("word_invite_click_messenger", "", "");
                    MyApplication.playSound(R.raw.click);
                    if (ResourceUtils.isAppInstalled(context, "com.facebook.orca")) {
                        if (AppState.inviteInfo != null) {
                            ResourceUtils.shareToMessenger(getActivity(), AppState.inviteInfo.getUrl());
                        }
                    } else {
                        Analytics.logEvent("word_not_Install_messenger", "", "");
                        // A missing app only logs an event and shows a toast; unlike the Facebook
                        // branch, no fallback page is opened.
                        ToastUtil.show("Messenger have not been installed.");
                    }
                } else {
                    Analytics.logEvent("word_invite_click_whatsapp", "", "");
                    MyApplication.playSound(R.raw.click);
                    if (ResourceUtils.isAppInstalled(context, "com.whatsapp")) {
                        if (AppState.inviteInfo != null) {
                            ResourceUtils.shareToWhatsapp(getActivity(), AppState.inviteInfo.getUrl());
                        }
                    } else {
                        Analytics.logEvent("word_not_Install_whatsapp", "", "");
                        ToastUtil.show("Whatsapp have not been installed.");
                    }
                }
                break;
        }
    }



    /**
     * Called from onCreateDialog after binding. It starts the pulsing scale animation on the get
     * button, wires the close icon, sets up the swappable share button and writes the tip text.
     */
    public final void setupViews() {
        View tv_btn = rootView.findViewById(R.id.tv_get);
        ViewAnimUtil.startScaleAnim(tv_btn, 1.0f, 1.1f, 1000L);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::closeWithSound);
        if (SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry()).equals("PH")) {
            rl_messenger.setVisibility(View.VISIBLE);
            iv_share_01.setVisibility(View.GONE);
            tv_share_01.setText("Messenger");
        } else {
            rl_messenger.setVisibility(View.GONE);
            iv_share_01.setVisibility(View.VISIBLE);
            tv_share_01.setText("WhatsApp");
        }
        if (showTurntableTip) {
            tv_invite_tip.setText(MyApplication.getAppContext().getString(R.string.invite_new_turntable_tip));
        } else {
            try {
                // The amount tip is written only when both invite info and user info are loaded;
                // otherwise the layout's default text stays.
                if (AppState.inviteInfo != null && AppState.userInfo != null) {
                    // The configured total reward is stored as a string, so it is parsed and then
                    // combined with the user's coin multiple. A non-numeric value or a null reward
                    // config throws here, and the catch below leaves the tip unfilled.
                    double amount = CoinUtil.multiply(Double.parseDouble(AppState.inviteInfo.getReward_config().getReward_total_money()), AppState.userInfo.getCoin_multiple());

                    // The click_share_friend text is appended twice: once as plain text, then as a
                    // span covered end to end by an ImageSpan of the getIconRes(0) icon, so the
                    // second copy renders as the image.
                    SpannableString ss = new SpannableString(context.getString(R.string.click_share_friend));
                    ss.setSpan(new ImageSpan(context, ResourceUtils.getIconRes(0), 33
                    ), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_invite_tip.append(context.getString(R.string.click_share_friend));
                    tv_invite_tip.append(ss);
                    // The amount is cast to int, which drops any fraction: 4.5 is shown as "4".
                    tv_invite_tip.append(String.valueOf((int)amount));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public void setShowTurntableTip(boolean showTurntableTip) {
        this.showTurntableTip = showTurntableTip;
    }

    /**
     * The QR dialog is created once and reused on later taps; it is shown through the child
     * fragment manager, so it belongs to this dialog.
     */
    public final void showQrDialog(){
        if (qrDialog==null){qrDialog = InviteQRDialog.newInstance();}
        qrDialog.showWithRandomTag(getChildFragmentManager());
    }

    public InviteQRDialog qrDialog;

    /**
     * No events are handled here; the dialog reads AppState only while it is being built.
     */
    @Override
    public void handleEvent(EventMessage message) {

    }
}
