/*
 * Shows the limited-withdrawal rules in a full-width dialog at the top of the screen, with the
 * rule text filled from a string resource formatted with ResourceUtils.getLimitTipValue. The back
 * key, outside touches and cancel are all disabled, so only the close button dismisses it.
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

import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ResourceUtils;
import unnamed.ViewAnimUtil;

public class LimitTipsDialog extends BaseDialogFragment {

    @BindView(R.id.tv_rules)
    public TextView tv_rules;

    public static LimitTipsDialog newInstance() {
        return new LimitTipsDialog();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_limit_tips, null);
        // Binding must come before initViews, because tv_rules is filled in by ButterKnife and is
        // null until then.
        ButterKnife.bind(this, rootView);

        // requireNonNull throws if the fragment has no activity, rather than building a dialog
        // without a context.
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width =DisplayUtil.getScreenWidth();
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);

        initViews();

        return dialog;
    }

    public final void initViews() {
        ViewAnimUtil.startScaleAnim(rootView.findViewById(R.id.tv_get), 1f, 1.1f, 1000L);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);

        // The rule string is used as a format pattern, so it must have a placeholder matching the
        // type of getLimitTipValue's result, or String.format throws.
        String tips = String.format(MyApplication.getAppContext().getString(R.string.limit_evevt_tip), ResourceUtils.getLimitTipValue());
        tv_rules.setText(tips);
    }

    private void onCloseClick(View v) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    @Override
    public void handleEvent(EventMessage message) {

    }
}
