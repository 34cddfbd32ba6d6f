/*
 * Shows today's count of game plays toward a target that earns a spin reward, reading the count
 * from CounterStore and the target and reward from AppState. The @BindView fields come from the
 * layout named by getLayoutId and must be bound before initViews runs, since it uses them
 * directly. initViews writes the progress and tip text and wires the close and go buttons.
 * initData stretches the dialog window to full screen. The go button notifies the SpinListener, if
 * one is set, and then dismisses.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalnetia.profit.R;

import unnamed.AppState;
import unnamed.CounterStore;
import unnamed.EventMessage;
import unnamed.DisplayUtil;

/**
 * @Description 获取SPIN弹窗
 */
public class PlayGameSpinDialog extends MyBaseDialogFragment {

    @BindView(R.id.but_go_get)
    public FrameLayout but_go_get;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.tv_spin_num)
    public TextView tv_spin_num;
    @BindView(R.id.tv_spin_tip)
    public TextView tv_spin_tip;

    /**
     * Optional; when null, the go button only dismisses.
     */
    public SpinListener listener;

    public static PlayGameSpinDialog newInstance() {
        return new PlayGameSpinDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_dialog_play_game_spin;
    }

    @Override
    public void initViews() {
        int today_spin_num = CounterStore.getInstance().getInt(AppState.playCountKey);
        // The displayed count is capped at the target, e.g. 7 plays with a target of 5 shows
        // "5/5"; the tip text is built the same way in both branches.
        if (today_spin_num <= AppState.playGameTarget) {
            tv_spin_num.setText(today_spin_num + "/" + AppState.playGameTarget);
            // play_game_get_spin is a format pattern filled with the reward as a string, and it
            // needs attachedContext to be non-null.
            tv_spin_tip.setText(String.format(attachedContext.getString(R.string.play_game_get_spin), String.valueOf(AppState.playGameSpinReward)));
        } else {
            tv_spin_num.setText(AppState.playGameTarget + "/" +AppState.playGameTarget);
            tv_spin_tip.setText(String.format(attachedContext.getString(R.string.play_game_get_spin), String.valueOf(AppState.playGameSpinReward)));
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
                // The listener is called before dismiss, so it runs while this dialog is still
                // showing.
                if (listener != null) {
                    listener.onSpinGet();
                }
                dismiss();
            }
        });
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {
    }

    @Override
    public void initData() {
        // Skips resizing when dialog is null. Only width and height are changed, so gravity stays
        // as the dialog style sets it.
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtil.getScreenWidth();
            params.height = DisplayUtil.getScreenHeight();
            window.setAttributes(params);
        }
    }

    /** Listener */
    public void setListener(SpinListener listener) {
        this.listener = listener;
    }

    public interface SpinListener {
        /** 前往获取 SPIN */
        void onSpinGet();
    }
}
