/*
 * Builds a dialog for ranking tips that spans the full screen width and sits at the top of the
 * screen. onCreateDialog inflates the layout, binds the annotated field, configures the dialog
 * window and then calls initViews. initViews depends on both rootView and the bound tv_rules. It
 * starts a scale animation on the get button, wires the close icon and fills in the rules text.
 * handleEvent ignores every event.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.EventMessage;
import unnamed.DisplayUtil;
import unnamed.ViewAnimUtil;

public class RankTipsDialog extends BaseDialogFragment {

    @BindView(R.id.tv_rules)
    public TextView tv_rules;

    //创建实例
    public static RankTipsDialog newInstance() {
        return (new RankTipsDialog());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rank_tips, null);
        // Binding has to come before initViews, which writes to tv_rules; without it that field
        // would still be null.
        ButterKnife.bind(this, rootView);

        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Cancelling, touching outside and, through setBackKeyEnabled(false), the back key are all
        // turned off, which leaves the close icon's handler to dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
        initViews();
        return dialog;
    }

    public final void initViews() {

        View btnGet = rootView.findViewById(R.id.tv_get);
        // Scales the get button between 1.0 and 1.1 over 1000 ms.
        ViewAnimUtil.startScaleAnim(btnGet, 1.0f, 1.1f, 1000L);

        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClicked);

        tv_rules.setText(MyApplication.getAppContext().getString(R.string.rank_tips));

    }


    private void onCloseClicked(View view) {
        // The click sound plays before dismissing, on the same click.
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    @Override
    public void handleEvent(EventMessage event) {

    }
}
