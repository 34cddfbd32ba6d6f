/*
 * Shows a full-screen dialog that the user cannot cancel, which collects a payee name and a bank
 * card number and passes both, trimmed, to a ConfirmCallback. onCreateDialog inflates the layout,
 * sizes the window to the screen and places the content block according to the screen height in
 * dp, adding a banner or native view to the root layout. It then calls initViews to wire the close
 * icon and the confirm button. The confirm path calls callback directly, so it is expected to be
 * assigned before the user can confirm.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Objects;

import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ToastUtil;

public class TxInfoDiaLog extends BaseDialogFragment {


    /**
     * Looked up in initViews and read by ConfirmClickListener when confirm is tapped.
     */
    public EditText nameEditText;
    public EditText bankNumEditText;

    public ConfirmCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Inflated with no parent because the view becomes the dialog's content through
        // setContentView below.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tx_info, null);
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        // Back press, outside touch and the base class back-key handling are all disabled, so the
        // close icon or a dismiss call closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The window spans the full screen size and is anchored to the bottom, so the inner
        // RelativeLayout rules decide where the visible content sits.
        layoutParams.width = DisplayUtil.getScreenWidth();
        layoutParams.height = DisplayUtil.getScreenHeight();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(layoutParams);


        ViewGroup rl_dialog_content = rootView.findViewById(R.id.dialog_content_rl);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) rl_dialog_content.getLayoutParams();

        // Under 500dp the content is centred with no extra view. From 500dp to 719dp it sits at
        // the bottom above a banner margin. At 720dp and above it leaves room for a native view.
        // For example, a 640dp screen takes the banner branch.
        if (DisplayUtil.getScreenHeightDp() < 500) {

            contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (DisplayUtil.getScreenHeightDp() < 720) {

            contentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_banner_height);

            RelativeLayout rl_dialog_root = rootView.findViewById(R.id.dialog_root_rl);

            addBanner(rl_dialog_root);

        } else {

            contentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            contentParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_native_height);

            RelativeLayout rl_dialog_root = rootView.findViewById(R.id.dialog_root_rl);

            addNative(rl_dialog_root);

        }

        // The rules are added to the params object in every branch and only take effect once they
        // are set back on the view here.
        rl_dialog_content.setLayoutParams(contentParams);

        // Runs after setContentView so that the findViewById lookups in initViews resolve against
        // the inflated layout.
        initViews();


        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public final void initViews() {

        ImageView imageView = rootView.findViewById(R.id.iv_close);
        //关闭
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.playSound(R.raw.click);
                // Plays the click sound first, then closes without invoking the callback.
                dismiss();
            }
        });

        Button buttonYes = rootView.findViewById(R.id.but_qd);
        nameEditText = rootView.findViewById(R.id.et_name);
        bankNumEditText = rootView.findViewById(R.id.et_bank_num);

        buttonYes.setOnClickListener(new ConfirmClickListener());

    }


    public interface ConfirmCallback {
        void onConfirm(String name, String bankCardNum);
    }


    /**
     * Checks the name first and then the card number. The first empty one shows its toast and
     * stops. Because of trim, input made only of spaces counts as empty.
     */
    public class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            MyApplication.playSound(R.raw.click);

            if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {

                ToastUtil.show(getString(R.string.sk_name));
                return;

            }

            if (TextUtils.isEmpty(bankNumEditText.getText().toString().trim())) {

                ToastUtil.show(getString(R.string.sk_bank_card_num));
                return;

            }

            // The values are trimmed again, so the callback receives the same strings that passed
            // the checks.
            callback.onConfirm(nameEditText.getText().toString().trim(), bankNumEditText.getText().toString().trim());

        }
    }


    /**
     * This dialog does not react to events.
     */
    @Override
    public void handleEvent(EventMessage message) {

    }
}
