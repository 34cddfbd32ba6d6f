/*
 * Shows a full-screen, non-cancellable dialog that tells the user how many coins they need, with
 * the amount in a highlight color, and a button that opens TurntableNewDialog. The amount is
 * formatted into the text once, inside initViews, which onCreateDialog calls. Because of that,
 * setCoinAmount must run before the dialog is created. The go button checks AppState.newLpList
 * first. If the list is not there yet, it loads it through SpellApiClient and opens the turntable
 * only from the success callback. Otherwise it opens the turntable right away, provided the
 * activity is alive.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.SpellApiClient;
import unnamed.TaskCallback;
import unnamed.ToastUtil;

public class GoGetCoinDialog extends BaseDialogFragment {
    public TextView needCoinTv;
    public Button goGetButton;
    public ImageView closeIv;

    /**
     * The text inserted into the go_make_money_tips string and then highlighted by initViews.
     * Later changes have no effect once the views are built.
     */
    public String coinAmount = "";

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public static GoGetCoinDialog newInstance() {
        GoGetCoinDialog dialog = new GoGetCoinDialog();
        return dialog;
    }

    @Override
    public void handleEvent(EventMessage baseResponse) {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_go_get_coin, null);
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Back and outside touches cannot cancel this dialog, so closing goes through the close
        // icon's dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is stretched to the whole screen and centered, so the layout's own background
        // covers everything behind it.
        lp.width = DisplayUtil.getScreenWidth();
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        initViews();
        return dialog;
    }

    public final void initViews() {
        closeIv = rootView.findViewById(R.id.iv_close);
        needCoinTv = rootView.findViewById(R.id.tv_need_coin);
        goGetButton = rootView.findViewById(R.id.but_go_get);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        goGetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The turntable depends on the list being loaded. When AppState has no list, or
                // the list has no entries object, the list is fetched first. On failure, the
                // turntable09 message is shown as a toast and no dialog opens.
                if (AppState.newLpList == null || AppState.newLpList.getList() == null) {
                    SpellApiClient.loadNewLpList(new TaskCallback() {
                        @Override
                        public void success() {
                            // The load is asynchronous, so the host activity may be gone by the
                            // time success runs. This check keeps the turntable from being shown
                            // into it.
                            if (isActivityAlive()) {
                                // The child fragment manager nests the turntable under this dialog
                                // rather than under the activity.
                                TurntableNewDialog.newInstance().showWithRandomTag(getChildFragmentManager());
                            }
                        }

                        @Override
                        public void onFailure() {
                            ToastUtil.show(MyApplication.getInstance().getString(R.string.turntable09));
                        }
                    });
                } else {
                    if (isActivityAlive()) {
                        TurntableNewDialog.newInstance().showWithRandomTag(getChildFragmentManager());
                    }
                }
            }
        });
        String tips = String.format(MyApplication.getInstance().getString(R.string.go_make_money_tips), coinAmount);
        SpannableString spannableString = new SpannableString(tips);
        // Highlights the first occurrence of coinAmount in the formatted text. For example, for
        // tips "Need 50 coins" and coinAmount "50", indexOf gives 5 and the span covers characters
        // 5 to 7, so only "50" is colored.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.more_mj_text)), tips.indexOf(coinAmount), tips.indexOf(coinAmount) + coinAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        needCoinTv.setText(spannableString);
    }
}
