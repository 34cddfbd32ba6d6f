/*
 * Shows a full-screen reward dialog with the number of coins won, taken from the coin argument,
 * and a button that only dismisses it. The layout id, window sizing and view setup come through
 * the getLayoutId, initData and initViews hooks of MyBaseDialogFragment. initViews also sets the
 * shared AppState.rewardDialogShown flag.
 */
package com.zalnetia.profit.money.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalnetia.profit.R;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.EventMessage;
import unnamed.DisplayUtil;

public class GetGameCoinSuccessDialog extends MyBaseDialogFragment {


    /**
     * Stays "0" when no arguments are set, so the dialog then shows 0.
     */
    public String coin = "0";

    @BindView(R.id.tv_get_coin)
    public TextView tv_get_coin;

    @BindView(R.id.but_get)
    public RelativeLayout but_get;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_red_bag_success04;
    }


    @Override
    public void initData() {
        // Window sizing is skipped when the base class holds no dialog yet.
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtil.getScreenWidth();
            params.height = DisplayUtil.getScreenHeight();
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }
    }

    @Override
    public void initViews() {

        Analytics.logEvent("word_game_get_show", "", "");

        AppState.rewardDialogShown = true;

        if (getArguments() != null) {
            coin = getArguments().getString("coin", "");
        }

        // The coin string is parsed as a double and cast to int, which drops the fraction: "12.7"
        // shows 12.
        tv_get_coin.setText(((int) Double.parseDouble(coin)) + "");

        but_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void handleEvent(EventMessage event) {

    }

}
