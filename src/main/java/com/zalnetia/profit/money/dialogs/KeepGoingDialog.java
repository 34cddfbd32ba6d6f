/*
 * Shows a full-screen, non-cancellable dialog with the user's avatar and nickname, a title
 * carrying a converted currency amount, a coin count and a required rank, and only its one button
 * closes it. Callers set coinAmount, rankNeeded and rankValue before the dialog is shown.
 * onCreateDialog inflates and binds the layout and fills the views once through populateViews, so
 * values changed afterwards are not redrawn.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.Analytics;
import unnamed.EventMessage;
import unnamed.ImageLoader2;
import unnamed.ResourceUtils;

public class KeepGoingDialog extends BaseDialogFragment {
    @BindView(R.id.tv_in_rank_need)
    public TextView tv_in_rank_need;
    @BindView(R.id.iv_coin_icon1)
    public ImageView iv_coin_icon1;
    @BindView(R.id.iv_coin_icon2)
    public ImageView iv_coin_icon2;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_rank_num)
    public TextView tv_rank_num;
    @BindView(R.id.civ_head)
    public CircleImageView civ_head;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.tv_coin_num)
    public TextView tv_coin_num;
    @BindView(R.id.but_keep_going)
    public Button but_keep_going;
    public int coinAmount=0;  //金币多少
    public int rankNeeded=0;  //排名多少可以得到金币
    /**
     * Passed through ResourceUtils.convertAmount and rounded for the title. Like the two fields
     * above, it must be set before onCreateDialog runs.
     */
    public int rankValue=0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_keep_going, null);
        ButterKnife.bind(this, rootView);
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Cancel, outside touches and the back key are all turned off, so the keep-going button is
        // the only way the dialog closes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window takes the full screen size and is centred horizontally.
        params.width = DisplayUtil.getScreenWidth();
        params.height = DisplayUtil.getScreenHeight();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        populateViews();
        return dialog;
    }

    public final void populateViews() {

        // This event is logged each time the dialog is created, before any view is filled.
        Analytics.logEvent("word_rank_go_on_show","","");

        // Without user info, the avatar and nickname keep whatever the layout defines.
        if (AppState.userInfo != null) {
            ImageLoader2.load(context, civ_head, AppState.userInfo.getHead_img_url());
            tv_nick.setText(AppState.userInfo.getUsername());
        }

        // The title is the localized text, a newline, then the currency symbol and the converted
        // amount rounded to the nearest whole number. For example, a converted 12.6 shows as the
        // symbol followed by 13.
        tv_title.setText(MyApplication.getAppContext().getString(R.string.get_rank_top)+"\n"+ResourceUtils.getCurrencySymbol()+Math.round(ResourceUtils.convertAmount(rankValue)));

        iv_coin_icon1.setBackgroundResource(ResourceUtils.getIconRes(10));
        iv_coin_icon2.setBackgroundResource(ResourceUtils.getIconRes(10));
        // Concatenating with an empty string turns the ints into text, so with the defaults both
        // views show 0.
        tv_coin_num.setText(coinAmount+"");
        tv_in_rank_need.setText(rankNeeded+"");

        but_keep_going.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void handleEvent(EventMessage message) {

    }
}
