/*
 * Shows the user's invite card, with avatar, nickname, invite code, reward line and a QR code
 * built from the invite URL, in the same full-screen window as the other invite dialogs, one that
 * cannot be cancelled, and lets the user save the card as an image. onCreateDialog binds views
 * with ButterKnife, sets up the window and ad layout by screen width, then calls setupViews, which
 * fills the card from AppState's user and invite info. The save button checks both storage
 * permissions; when they are granted it captures ll_root into a bitmap with captureView and stores
 * it through ImageSaver, choosing the scoped or legacy path by SDK level, and otherwise asks for
 * them. Static helpers give the anonymous click listener the context and saveQrImage.
 */
package com.zalnetia.profit.money.dialogs;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.CoinUtil;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ImageLoader2;
import unnamed.ImageSaver;
import unnamed.QrCodeUtil;
import unnamed.ViewAnimUtil;

public class InviteQRDialog extends BaseDialogFragment {
    @BindView(R.id.iv_qr)
    public ImageView iv_qr;
    @BindView(R.id.tv_my_code)
    public TextView tv_my_code;
    @BindView(R.id.tv_qr_get)
    public TextView tv_qr_get;
    @BindView(R.id.civ_head)
    public CircleImageView civ_head;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.but_save)
    public TextView but_save;
    @BindView(R.id.ll_root)
    public LinearLayout ll_root;

    /**
     * Built in setupViews as the formatted reward sentence with the amount coloured.
     */
    public SpannableString rewardText;

    public static InviteQRDialog newInstance() {
        return new InviteQRDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_qr, null);
        // Must bind before setupViews, which reads tv_nick, civ_head, but_save, tv_qr_get,
        // tv_my_code and iv_qr.
        ButterKnife.bind(this, rootView);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        setBackKeyEnabled(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getScreenWidth();
        params.height = DisplayUtil.getScreenHeight();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);

        ViewGroup contentLayout = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Small screens center the content; larger ones dock it above an ad container
        if (DisplayUtil.getScreenWidthDp() < 500) {
            contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (DisplayUtil.getScreenWidthDp() < 720) {
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);
            
            RelativeLayout adContainer = rootView.findViewById(R.id.dialog_root_rl);
            addBanner(adContainer);
        } else {
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);
            
            RelativeLayout adContainer = rootView.findViewById(R.id.dialog_root_rl);
            addNative(adContainer);
        }

        contentLayout.setLayoutParams(contentLayoutParams);
        setupViews();
        return dialog;
    }

    /**
     * Both accessors return the same context field from BaseDialogFragment; the save listener uses
     * one for each permission check.
     */
    public static Context getWriteContext(InviteQRDialog inviteQRDialog) {
        return inviteQRDialog.context;
    }

    public static Context getReadContext(InviteQRDialog inviteQRDialog) {
        return inviteQRDialog.context;
    }

    public static void saveQrFromDialog(InviteQRDialog inviteQRDialog) {
        inviteQRDialog.saveQrImage();
    }

    public final void setupViews() {
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.tv_get), 1, 1.1f, 1000);

        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClicked);
        // Avatar and nickname keep their layout defaults when there is no user info.
        if (null != AppState.userInfo) {
            ImageLoader2.load(context, civ_head, AppState.userInfo.getHead_img_url());
            tv_nick.setText(AppState.userInfo.getUsername());
        }
        but_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs both write and read storage permission; if either is missing, both
                // are requested together.
                if (ContextCompat.checkSelfPermission(getWriteContext(InviteQRDialog.this), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getReadContext(InviteQRDialog.this), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Analytics.trackEvent("word_intive_save_qr", "", "");
                    saveQrFromDialog(InviteQRDialog.this);
                } else {
                    // Request code 1000 marks this request in the permission result callback; no
                    // save happens on this tap, so the user taps save again once permission is
                    // granted.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
                }
            }
        });
        // Without invite info, none of the code, reward or QR views are filled.
        if (null != AppState.inviteInfo) {

            if (AppState.inviteInfo.getReward_config() != null && AppState.userInfo != null) {
                String rewardNum =AppState.inviteInfo.getReward_config().getReward_total_money();
                // Double.parseDouble fails here for a null or non-numeric reward string, which
                // ends setupViews early.
                double rewardCoin = Double.parseDouble(rewardNum);
                // The cast drops the fraction of the CoinUtil.multiply result, so a product of
                // 99.7 shows as 99.
                String number = String.valueOf((int) CoinUtil.multiply(rewardCoin, AppState.userInfo.getCoin_multiple()));
                if (getActivity() != null) {
                    // The qr_wile_get string must hold a format slot that takes the amount.
                    rewardText = new SpannableString(String.format(getActivity().getString(R.string.qr_wile_get), number));
                } else {
                    rewardText = new SpannableString(String.format(MyApplication.getInstance().getString(R.string.qr_wile_get), number));
                }

                // Colours the first place the amount's digits appear in the sentence; for amount
                // 500 in 'Get 500 coins', indexOf gives 4 and the span covers 4 to 7. If the same
                // digits also appear earlier in the template, that earlier spot is coloured
                // instead.
                rewardText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getAppContext(), R.color.green_qr_dialog)), rewardText.toString().indexOf(number), rewardText.toString().indexOf(number) + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_qr_get.setText(rewardText);
            }
            // The label text is followed directly by the invite code, with no separator added.
            tv_my_code.setText(MyApplication.getAppContext().getString(R.string.input_my_code) + AppState.inviteInfo.getInvite_code());
            // The QR encodes the invite URL at 154 dp converted to pixels.
            Bitmap QRcode = QrCodeUtil.createQrCode(AppState.inviteInfo.getUrl(), DisplayUtil.dp2px(154.0F));
            iv_qr.setImageBitmap(QRcode);
        }


    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    private void onCloseClicked(View v) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }


    /**
     * Any exception from capturing or saving, a zero-size bitmap included, is caught here and
     * shown as a save_fail toast.
     */
    public final void saveQrImage() {
        try {
            Bitmap bitmap = captureView(ll_root);
            if (bitmap == null) return;
            // Android 11 (API 30, VERSION_CODES.R) and later use the scoped save; older versions
            // use the legacy one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                ImageSaver.saveScoped(context, bitmap);
            } else {
                ImageSaver.saveLegacy(context, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, MyApplication.getAppContext().getString(R.string.save_fail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns null only for a null view; a view that has not been laid out has zero width or
     * height, and Bitmap.createBitmap then throws.
     */
    public final Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        // RGB_565 stores 16 bits per pixel with no alpha channel, so the snapshot is fully opaque.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the scroll offset draws the part of the view now on screen instead of its
        // unscrolled start.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }
}
