/*
 * Builds a form dialog from a list of field descriptors passed in with setFields, with one
 * RecyclerView row per field rendered by InviteTxContentAdapter. Typed text goes back into each
 * row's content through TextInputCallback. Tapping a row that has a non-empty bank list opens an
 * OptionsPicker, and the chosen entry's name and code are stored on that row. Confirm runs
 * validate and then collectParams, and hands a parameter-to-value map to ResultCallback. initViews
 * runs inside onCreateDialog and reads fields and payIconRes, so setFields, setPayIconRes and
 * setCallback need to be called before the dialog is shown.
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
import java.util.Objects;

import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ListUtil;
import unnamed.OnOptionSelectListener;
import unnamed.OptionsPicker;
import unnamed.PickerBuilder;
import unnamed.SettingsStore;
import unnamed.ToastUtil;

public class TxInfoDiaLog02 extends BaseDialogFragment {

    public InviteTxContentAdapter contentAdapter;

    public RecyclerView recyclerView;

    /**
     * Defaults to an empty list until setFields replaces it. Item clicks index this list by the
     * same position as the adapter rows.
     */
    public List<InviteWithdrawPayTypeBean.fieldsBean> fields = new ArrayList<>();
    /**
     * Holds the options of the most recently tapped row. It is shared between the item click
     * handler and the selection listener in showPicker.
     */
    public List<InviteWithdrawPayTypeBean.fieldsBean.bankBean> banks = new ArrayList<>();

    public ResultCallback callback;

    public static TxInfoDiaLog02 newInstance() {
        return new TxInfoDiaLog02();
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

        // Only null is excluded here, so an empty list still gets an adapter that shows no rows.
        if (fields != null) {

            contentAdapter = new InviteTxContentAdapter(fields);
            recyclerView.setAdapter(contentAdapter);

            contentAdapter.setTextInputCallback(new InviteTxContentAdapter.TextInputCallback() {
                @Override
                public void onTextInput(String content, int position) {
                    // The bounds check drops input reported for a position past the end of the
                    // adapter data.
                    if (position < contentAdapter.getData().size()) {
                        contentAdapter.getData().get(position).setContent(content);
                    }
                }
            });

            contentAdapter.setItemClickCallback(new InviteTxContentAdapter.ItemClickCallback() {
                @Override
                public void onItemClick(int position) {

                    if (fields != null) {

                        // Replaced on every tap, possibly with null or an empty list. The isEmpty
                        // check below keeps the picker closed in those cases.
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
        // payIconRes stays 0 if setPayIconRes was never called, and setBackgroundResource(0)
        // removes the background.
        payIcon.setBackgroundResource(payIconRes);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tx_info02, null);
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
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

            // Nothing happens when a field fails validation or no callback has been set.
            if (validate() && callback != null) {
                callback.onConfirm(collectParams());
            }

        }
    }

    public ImageView payIcon;
    public int payIconRes;

    /**
     * Must be called before the dialog is created, because the adapter is built from this list in
     * initViews.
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
     * The selection listener captures position. options1 indexes banks as it stands when the user
     * submits, which is the list loaded by the tap that opened the picker. The row's name and code
     * are set, and notifyItemChanged redraws only that row. The picker opens on the first option
     * and can be dismissed by touching outside it.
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
        // The bank list is attached after build and before show, so the picker has its options
        // when it appears.
        pvOptions.setPicker(banks);
        pvOptions.show();


    }


    /**
     * Walks the rows in order and stops at the first text row with empty content or select row
     * with empty code. That row's txt is appended to the tip string in a toast. Rows of other
     * types are never checked. For example, rows [text "Name" empty, select unset] produce one
     * toast naming Name and return false.
     */
    public final boolean validate() {

        SettingsStore.getInstance().getString("country", Locale.getDefault().getCountry());

        SettingsStore.getInstance().getString("method", "");

        for (int i = 0; i < contentAdapter.getData().size(); i++) {

            if (contentAdapter.getData().get(i).getType().equals("text") && TextUtils.isEmpty(contentAdapter.getData().get(i).getContent())) {

                ToastUtil.show(MyApplication.getAppContext().getString(R.string.up_tx_tip) + contentAdapter.getData().get(i).getTxt());
                return false;

            } else if (contentAdapter.getData().get(i).getType().equals("select") && TextUtils.isEmpty(contentAdapter.getData().get(i).getCode())) {

                ToastUtil.show(MyApplication.getAppContext().getString(R.string.up_tx_tip) + contentAdapter.getData().get(i).getTxt());
                return false;

            }

        }

        return true;
    }

    /**
     * A text row contributes its content and a select row its code, each keyed by the row's
     * parameter. Other types are left out, and a repeated parameter keeps the value from the later
     * row.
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
