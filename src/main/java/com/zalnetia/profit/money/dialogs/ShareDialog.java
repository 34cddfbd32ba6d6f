/*
 * Shows a share panel built from AppState.shareInfo, with a QR code for the shared link and five
 * clickable targets. onCreateDialog sizes the window and calls initViews only when shareInfo
 * exists. Otherwise it dismisses at once but still returns the dialog. initViews wires the click
 * handlers, colours the end of the tips text, loads a round logo and renders the QR code. Several
 * handlers read shareInfo again when clicked. The two animated share buttons need shareLayout,
 * which initViews assigns. The QR-code button opens a BigQrCodeDialog, and the "other" button
 * passes a text and the link to ResourceUtils.shareText.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import unnamed.AppState;
import unnamed.EventMessage;
import unnamed.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.Logger2;
import unnamed.QrCodeUtil;
import unnamed.ResourceUtils;
import unnamed.ViewAnimUtil;

/**
 * Desc: 分享链接
 */
public class ShareDialog extends BaseDialogFragment {

    //分享动画区域
    public RelativeLayout shareLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showAds is set here because onCreate runs before onCreateDialog, so the flag is already
        // false when the dialog is built.
        showAds = false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);

        dialog = new Dialog(getContext(), R.style.ShareDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width leaves 20 dp of margin in total. For example, on a screen 1080 px wide at
        // density 3, dp2px(20) gives 60, so the width is 1020 px.
        lp.width = DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(20.0F);
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        // initViews dereferences shareInfo.getData().getLink(), so it runs only when shareInfo is
        // present. The null case dismisses instead.
        if (AppState.shareInfo != null) {
            initViews();
        } else {
            dismiss();
        }
        return dialog;
    }


    /**
     * ===========初始化===========
     */
    public final void initViews() {

        // shareLayout must be assigned here before either animated share button is clicked,
        // because shareWithAnimation reads its size.
        shareLayout = rootView.findViewById(R.id.share_rl);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClicked);
        rootView.findViewById(R.id.share_wx).setOnClickListener(this::onWxClicked);
        rootView.findViewById(R.id.share_wx_circle).setOnClickListener(this::onWxCircleClicked);
        rootView.findViewById(R.id.share_qr_code).setOnClickListener(this::onQrCodeClicked);
        rootView.findViewById(R.id.share_other).setOnClickListener(this::onOtherClicked);

        TextView tipsTv = rootView.findViewById(R.id.tips_tv);
        SpannableString spannableString = new SpannableString(tipsTv.getText());
        // Colours the last four characters of the layout's tips text green. For a text of length
        // 20, the span covers indices 16 to 20. Texts shorter than four characters give a negative
        // start, which setSpan rejects.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00FF06")), tipsTv.getText().length() - 4, tipsTv.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTv.setText(spannableString);

        ImageView userAvatarIV = rootView.findViewById(R.id.user_avatar_iv);
        Glide.with(getContext()).load(R.mipmap.logo).apply(RequestOptions.circleCropTransform()).into(userAvatarIV);

        ImageView codeImg = rootView.findViewById(R.id.qr_code_iv);
        Logger2.log("生成二维码url:" + AppState.shareInfo.getData().getLink());
        // The link is read again here, so shareInfo must still be set. The QR bitmap size is
        // dp2px(63), for example 189 px at density 3.
        Bitmap bitmap = QrCodeUtil.createQrCode(AppState.shareInfo.getData().getLink(), DisplayUtil.dp2px(63.0F));
        codeImg.setImageBitmap(bitmap);

    }


    private void onCloseClicked(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void onWxClicked(View view) {
        // Platform 1 stands for the 微信 share and 2 for the 朋友圈 share, as documented on
        // shareWithAnimation.
        shareWithAnimation(1);
    }

    private void onWxCircleClicked(View view) {
        shareWithAnimation(2);
    }

    private void onQrCodeClicked(View view) {
        MyApplication.playSound(R.raw.click);
        // The nested dialog is shown only while the hosting activity is reported alive and
        // getActivity() is non-null, so clicks after detaching do nothing.
        if (isActivityAlive() && null != getActivity()) {
            BigQrCodeDialog qrCodeDialog = new BigQrCodeDialog();
            qrCodeDialog.showWithRandomTag(getActivity().getSupportFragmentManager());
        }
    }

    private void onOtherClicked(View view) {
        MyApplication.playSound(R.raw.click);
        trackShareEvent();
        // A fixed promotional message, a newline and then the current share link make up the text
        // handed to the system share helper.
        String content = "玩游戏赚零花钱，新用户即可领最高【88元】红包，可立即提现，点击链接下载吧！(好运连连，红包48小时内有效)\n";
        content += AppState.shareInfo.getData().getLink();
        ResourceUtils.shareText(getContext(), content);
    }

    public final void trackShareEvent() {
        // Records the same "Share_Event" for the "other" button and both animated share buttons.
        MyApplication.sendUMEvent("Share_Event");
    }

    /**
     * 分享缩小动画
     *
     * @param platform 分享平台 (1:微信, 2:朋友圈)
     */
    public final void shareWithAnimation(int platform) {
        trackShareEvent();
        MyApplication.playSound(R.raw.click);
        // The shrink starts from the layout's current measured width and height, which are zero if
        // it has not been laid out yet.
        ViewAnimUtil.shrinkAnimation(shareLayout, shareLayout.getWidth(), shareLayout.getHeight());
    }


    /**
     * ===========事件处理===========
     */
    @Override
    public void handleEvent(EventMessage event) {}
}
