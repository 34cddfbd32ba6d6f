/*
 * Tells the user how many slot spins were added and offers to open SlotActivity. newInstance puts
 * the count in the arguments, and initViews reads it back, shows it as SPIN+n and logs an
 * analytics event for a few fixed counts. Closing the dialog and going to the slot screen both
 * dismiss it.
 */
package com.zalnetia.profit.money.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.SlotActivity;

import unnamed.Analytics;
import unnamed.EventMessage;
import unnamed.DisplayUtil;

public class GetGameSpinDialog extends MyBaseDialogFragment {

    /**
     * Stays 0 when the dialog was created without arguments, that is, not through newInstance.
     */
    public int addNum;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.tv_spin_num)
    public TextView tv_spin_num;
    @BindView(R.id.but_go_get)
    public FrameLayout but_go_get;

    public static GetGameSpinDialog newInstance(int addNum) {
        Bundle args = new Bundle();
        args.putInt("addNum", addNum);
        GetGameSpinDialog fragment = new GetGameSpinDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtil.getScreenWidth();
            params.height = DisplayUtil.getScreenHeight();
            // Only width and height are set, so gravity keeps the window's default.
            window.setAttributes(params);
        }
    }

    @Override
    public void initViews() {
        Analytics.logEvent("show_get_slot_num", "", "");

        Bundle arguments = getArguments();
        if (arguments != null) {
            addNum = arguments.getInt("addNum", 0);
        }

        tv_spin_num.setText("SPIN+" + addNum);

        // Only counts 1, 3, 7, 12 and 15 log a per-count event; a count of 5 shows SPIN+5 but logs
        // nothing beyond show_get_slot_num.
        if (addNum > 0) {
            if (addNum == 1) {
                Analytics.logEvent("add_spin_1", "", "");
            } else if (addNum == 3) {
                Analytics.logEvent("add_spin_3", "", "");
            } else if (addNum == 7) {
                Analytics.logEvent("add_spin_7", "", "");
            } else if (addNum == 12) {
                Analytics.logEvent("add_spin_12", "", "");
            } else if (addNum == 15) {
                Analytics.logEvent("add_spin_15", "", "");
            }
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        but_go_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // attachedContext comes from the base class; the slot screen is started before the
                // dialog is dismissed.
                Intent intent = new Intent(attachedContext, SlotActivity.class);
                attachedContext.startActivity(intent);
                dismiss();
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_spin;
    }


    @Override
    public void handleEvent(EventMessage event) {

    }

}
