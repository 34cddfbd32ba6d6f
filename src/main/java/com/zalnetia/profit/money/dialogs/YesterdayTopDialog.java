/*
 * Displays a full-screen rank dialog whose avatar, nickname and coin amount come from fields the
 * caller sets before creation. onCreateDialog inflates dialog_yesterday_top, binds the seven view
 * fields with ButterKnife, sizes the window and calls initViews. initViews logs a show event,
 * fills each view once and wires but_ok to dismiss. Values set after creation are therefore never
 * shown.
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

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ImageLoader2;
import unnamed.SettingsStore;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.Analytics;
import unnamed.ResourceUtils;

public class YesterdayTopDialog extends BaseDialogFragment {
    @BindView(R.id.civ_head)
    public CircleImageView civ_head;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.iv_coin_icon1)
    public ImageView iv_coin_icon1;
    @BindView(R.id.tv_coin_num)
    public TextView tv_coin_num;
    @BindView(R.id.iv_pay_type)
    public ImageView iv_pay_type;
    @BindView(R.id.tv_rank_coin)
    public TextView tv_rank_coin;

    @BindView(R.id.but_ok)
    public Button but_ok;

    /**
     * Defaults mean an unconfigured dialog shows a blank nickname and "0.0" coins.
     */
    public String avatarUrl = "";
    public String nickName = "";
    public double rankCoin = 0d;

    public static YesterdayTopDialog newInstance() {
        return new YesterdayTopDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_yesterday_top, null);
        // Binding must precede initViews; it throws if any of the seven ids is missing from the
        // layout.
        ButterKnife.bind(this, rootView);

        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(rootView);
        // Back and outside taps do not cancel the Dialog; but_ok is the dismiss path.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();// 宽度
        lp.height = DisplayUtil.getScreenHeight(); // 高度
        // The window is screen-sized, so horizontal centring only matters if the style shrinks it.
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        initViews();
        return dialog;
    }

    public final void initViews() {
        Analytics.logEvent("word_show_rank_dialog", "", "");

        // Uses the base class's context field to load avatarUrl into the round avatar view.
        ImageLoader2.load(context, civ_head, avatarUrl);
        tv_nick.setText(nickName);
        iv_coin_icon1.setBackgroundResource(ResourceUtils.getIconRes(10));
        // The default double-to-string conversion is used, so 12.0 shows as "12.0" and 12.5 as
        // "12.5".
        tv_coin_num.setText(rankCoin + "");
        iv_pay_type.setBackgroundResource(ResourceUtils.getIconRes(21));
        but_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reads randomRankNum from SettingsStore (100 when absent), converts it with
        // convertAmount, rounds with Math.round and prefixes the currency symbol. For example, a
        // converted 99.6 is shown as the symbol followed by 100.
        tv_rank_coin.setText(ResourceUtils.getCurrencySymbol() + Math.round(ResourceUtils.convertAmount(SettingsStore.getInstance().getInt("randomRankNum", 100))));
    }

    @Override
    public void handleEvent(EventMessage message) {

    }

    /**
     * Call before the dialog is created; initViews reads the value only once.
     */
    public void setRankCoin(double rankCoin) {
        this.rankCoin = rankCoin;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
