/*
 * Shows the same dynamic withdrawal form as the second dialog, using the dialog_tx_info02 layout.
 * It adds two country-dependent steps, using the country from SettingsStore or else the device
 * locale. For IN and VN, loadSavedValues prefills each field's content from SettingsStore, keyed
 * by its parameter, before the adapter is built. For MY, validate also limits the length of the
 * payeeAccount value. Picker selection, validation and collectParams otherwise follow the same
 * path: rows are updated in place, then turned into a parameter map for ResultCallback.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.InviteTxContentAdapter;
import com.zalnetia.profit.money.entitys.InviteWithdrawPayTypeBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ListUtil;
import unnamed.OnOptionSelectListener;
import unnamed.OptionsPicker;
import unnamed.PickerBuilder;
import unnamed.SettingsStore;
import unnamed.ToastUtil;

public class TxInfoDiaLog03 extends BaseDialogFragment {

    public InviteTxContentAdapter contentAdapter;

    public RecyclerView recyclerView;

    public List<InviteWithdrawPayTypeBean.fieldsBean> fields = new ArrayList<>();
    public List<InviteWithdrawPayTypeBean.fieldsBean.bankBean> banks = new ArrayList<>();

    public ResultCallback callback;

    public static TxInfoDiaLog03 newInstance() {
        return new TxInfoDiaLog03();
    }

    /**
     * Mutates the descriptor objects in fields directly. A non-empty stored value overwrites
     * content, and an empty one leaves whatever the row already had.
     */
    public final void loadSavedValues() {
        for (InviteWithdrawPayTypeBean.fieldsBean field : fields) {
            String savedValue = SettingsStore.getInstance().getString(field.getParameter(), "");
            if (!TextUtils.isEmpty(savedValue)) {
                field.setContent(savedValue);
            }
        }
    }

    public final void initViews() {

        ImageView imageView = rootView.findViewById(R.id.iv_close);
        //关闭
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.playSound(R.raw.click);
                dismiss();
            }
        });

        recyclerView = rootView.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Unlike the second dialog, an empty list is also skipped, so no adapter and no row
        // callbacks are set up in that case.
        if (!ListUtil.isEmpty(fields)) {

            // Falls back to the device locale's country code when nothing is stored under
            // "country".
            String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());

            // Prefill fields with previously saved values for these countries
            if (country.equals("IN") || country.equals("VN")) {
                // Runs before the adapter is created so the first bind already shows the saved
                // values.
                loadSavedValues();
            }

            contentAdapter = new InviteTxContentAdapter(fields);
            recyclerView.setAdapter(contentAdapter);

            contentAdapter.setTextInputCallback(new InviteTxContentAdapter.TextInputCallback() {
                @Override
                public void onTextInput(String content, int position) {
                    if (position < contentAdapter.getData().size()) {
                        contentAdapter.getData().get(position).setContent(content);
                    }
                }
            });

            contentAdapter.setItemClickCallback(new InviteTxContentAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {

                    if (fields != null) {
                        // The same tap handling as the second dialog: banks is reloaded from the
                        // tapped row before the picker opens.
                        banks = fields.get(position).getData();
                    }

                    if (!ListUtil.isEmpty(banks)) {
                        showPicker(position);
                    }

                }
            });

        }

        Button buttonYes = rootView.findViewById(R.id.but_qd);
        buttonYes.setOnClickListener(new ConfirmClickListener());

        payIcon = rootView.findViewById(R.id.iv_pay_icon);
        payIcon.setBackgroundResource(payIconRes);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Shares the second dialog's layout, so the same view ids (rv_content, but_qd,
        // iv_pay_icon) are looked up.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tx_info02, null);
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = DisplayUtil.getScreenWidth();
        layoutParams.height = DisplayUtil.getScreenHeight();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(layoutParams);

        initViews();


        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public void handleEvent(EventMessage message) {

    }


    public class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            MyApplication.playSound(R.raw.click);

            // The map is delivered only after every row passes validate, including the MY length
            // rule.
            if (validate() && callback != null) {
                callback.onConfirm(collectParams());
            }

        }
    }

    public ImageView payIcon;
    public int payIconRes;

    /**
     * loadSavedValues writes into the items of this exact list, so the caller's descriptors carry
     * the prefilled content too.
     */
    public void setFields(List<InviteWithdrawPayTypeBean.fieldsBean> fields) {
        this.fields = fields;
    }

    public void setPayIconRes(int payIconRes) {
        this.payIconRes = payIconRes;
    }

    public interface ResultCallback {
        void onConfirm(Map<String, String> map);
    }

    public OptionsPicker picker;

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Same picker setup as the second dialog. A selection writes the bank's name and code into the
     * tapped row and refreshes only that row.
     */
    public final void showPicker(int position) {
        OptionsPicker pvOptions;

        final OnOptionSelectListener listener = new OnOptionSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                contentAdapter.getData().get(position).setName(banks.get(options1).getName());

                contentAdapter.getData().get(position).setCode(banks.get(options1).getCode());

                contentAdapter.notifyItemChanged(position);

            }
        };

        boolean outSide = true;

        pvOptions = new PickerBuilder(getActivity(), listener)
                .setSubmitText(MyApplication.getAppContext().getString(R.string.sele_text_qd))
                .setCancelText(MyApplication.getAppContext().getString(R.string.sele_text_qx))
                .setTitleText(MyApplication.getAppContext().getString(R.string.sele_text_xz))
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .setSelectOptions(0)
                .setRestoreItem(true)
                .setOutSideCancelable(outSide)
                .build();

        picker = pvOptions;
        pvOptions.setPicker(banks);
        pvOptions.show();


    }


    /**
     * Reads country once and applies it to every row in the loop.
     */
    public final boolean validate() {

        String country = SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());

        SettingsStore.getInstance().getString("method", "");

        for (int i = 0; i < contentAdapter.getData().size(); i++) {

            if (contentAdapter.getData().get(i).getType().equals("text") && TextUtils.isEmpty(contentAdapter.getData().get(i).getContent())) {

                ToastUtil.show(MyApplication.getAppContext().getString(R.string.up_tx_tip) + contentAdapter.getData().get(i).getTxt());
                return false;

            } else if (contentAdapter.getData().get(i).getType().equals("select") && TextUtils.isEmpty(contentAdapter.getData().get(i).getCode())) {

                ToastUtil.show(MyApplication.getAppContext().getString(R.string.up_tx_tip) + contentAdapter.getData().get(i).getTxt());
                return false;

            }

            // For MY, payeeAccount must be 9 to 18 characters long. For example, "12345678" (8)
            // fails with the email_error06 toast and "123456789" (9) passes. An empty text row is
            // already reported by the first branch before this check is reached.
            if (country.equals("MY")
                    && contentAdapter.getData().get(i).getParameter().equals("payeeAccount")
                    && (contentAdapter.getData().get(i).getContent().length() < 9
                    || contentAdapter.getData().get(i).getContent().length() > 18)) {
                ToastUtil.show(MyApplication.getAppContext().getString(R.string.email_error06));
                return false;
            }

        }

        return true;
    }

    /**
     * Builds the result map the same way as the second dialog: text rows give content, select rows
     * give code, both keyed by parameter.
     */
    public final Map<String, String> collectParams() {
        Map<String, String> map = new HashMap<>();

        for (int i = 0; i < contentAdapter.getData().size(); i++) {

            if (contentAdapter.getData().get(i).getType().equals("text")) {

                map.put(contentAdapter.getData().get(i).getParameter(),
                        contentAdapter.getData().get(i).getContent());

            }

            if (contentAdapter.getData().get(i).getType().equals("select")) {

                map.put(contentAdapter.getData().get(i).getParameter(),
                        contentAdapter.getData().get(i).getCode());

            }
        }

        return map;
    }

}
