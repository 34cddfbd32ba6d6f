/*
 * Shows the invite withdrawal dialog: the user's cash amount, a three-column grid of withdrawal
 * amounts, a withdraw button and an invite button. onCreateDialog requests the withdrawal list
 * from SpellApiClient and builds the views. The list arrives later through handleEvent, which
 * creates the adapter; an INVITE_INFO_LOADED event refreshes the amount and rebuilds the adapter
 * from the last list. The withdraw button sends the selected item's amount to
 * SpellApiClient.inviteWithdraw, and the invite button opens a ShareDialog. Views are looked up by
 * id rather than bound.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sheldonchen.itemdecorations.decorations.GridLayoutDivider;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.InviteWithdrawRvAdapter;
import com.zalnetia.profit.money.entitys.InviteTxListEntity;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.text.DecimalFormat;
import java.util.Objects;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.SpellApiClient;
import unnamed.ToastUtil;
import unnamed.ViewAnimUtil;

public class InviteWithDrawDialog extends BaseDialogFragment {
    /**
     * Created on the first setupViews call; the null check stops later calls from adding the
     * layout manager and divider a second time.
     */
    public RecyclerView recyclerView;

    /**
     * Null until a withdrawal list arrives, then replaced with a new instance on each list or info
     * event.
     */
    public InviteWithdrawRvAdapter adapter;

    /**
     * Holds the last list received; INVITE_INFO_LOADED rebuilds the adapter only when this is set.
     */
    public InviteTxListEntity txList;

    private void closeWithSound(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    private void onWithdrawClicked(View view) {
        // Proceeds only when ViewAnimUtil.canClick returns true.
        if (ViewAnimUtil.canClick()) {
            MyApplication.playSound(R.raw.click);
            // Nothing happens when there is no adapter or when the selected index falls outside 0
            // to item count minus one.
            if (null != adapter && adapter.getSelectedIndex() >= 0 && adapter.getSelectedIndex() < adapter.getItemCount()) {
                InviteTxListEntity.DataBean dataBean = adapter.getItem(adapter.getSelectedIndex());
                if (null != dataBean) {
                    // The amount is truncated to an int and divided by 10000f, so an amount of
                    // 50000 is sent as 5.0.
                    SpellApiClient.inviteWithdraw(dataBean.getAmount().intValue()/10000f);
                } else {
                    ToastUtil.show("提现金额有误");
                }

            }
        }
    }

    private void onInviteClicked(View view) {
        MyApplication.playSound(R.raw.click);
        // getActivity is used only after isActivityAlive passes, and each tap shows a new
        // ShareDialog on the activity's fragment manager.
        if (isActivityAlive()){
            ShareDialog dialog = new ShareDialog();
            dialog.showWithRandomTag(getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void handleEvent(EventMessage message) {
        // The two events can arrive in either order. An INVITE_INFO_LOADED that comes before any
        // list is ignored, because both shareInfo and txList must be set.
        if (message.getType() == EventMessage.EventType.INVITE_TX_LOADED) {
            txList = (InviteTxListEntity) message.getData();
            if (txList != null) {
                adapter = new InviteWithdrawRvAdapter(getContext(), txList.getData());
                recyclerView.setAdapter(adapter);
            }
        } else if (message.getType() == EventMessage.EventType.INVITE_INFO_LOADED) {
            if (AppState.shareInfo != null && txList != null) {
                // Running setupViews again refreshes the cash amount and re-wires the buttons; the
                // grid setup is skipped because recyclerView already exists.
                setupViews();
                adapter = new InviteWithdrawRvAdapter(getContext(), txList.getData());
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the user info carries announcement text, UnusableDialog is shown on the parent
        // fragment manager in addition to this dialog.
        if (AppState.userInfo != null
                && !TextUtils.isEmpty(AppState.userInfo.getAnnounce_content())) {
            UnusableDialog.getInstance().showWithRandomTag(getParentFragmentManager());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The request goes out before the views exist; its result is applied later in handleEvent.
        SpellApiClient.loadInviteTxList();
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_withdraw, null);
        dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(20);
        lp.gravity =  Gravity.CENTER_HORIZONTAL;
        w.setAttributes(lp);
        setupViews();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public final void setupViews() {
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::closeWithSound);
        showCashAmount();
        rootView.findViewById(R.id.tx).setOnClickListener(this::onWithdrawClicked);
        rootView.findViewById(R.id.invite).setOnClickListener(this::onInviteClicked);

        if (recyclerView == null) {
            recyclerView = rootView.findViewById(R.id.tx_rv);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
            // The divider is attached only once, together with the three-column vertical grid
            // above.
            new GridLayoutDivider.b()
                    .d(ContextCompat.getColor(getActivity(), android.R.color.transparent))
                    .e(DisplayUtil.dp2px(15))
                    .g(DisplayUtil.dp2px(10))
                    .a(recyclerView);
        }
    }

    public final void showCashAmount() {
        TextView cashTv = rootView.findViewById(R.id.cash_number_tv);
        // Precondition: AppState.shareInfo and its data must already be loaded.
        float cashAmount = AppState.shareInfo.getData().getAmount();
        String fullStr;
        // A zero amount is shown as "0" without any number formatting.
        if (cashAmount == 0) {
             fullStr = String.format(MyApplication.getAppContext().getString(R.string.withdraw4), "0");
        } else {
            // The amount is formatted with grouping and four decimals, then trailing zeros and a
            // trailing point are removed. In a locale that uses "," for grouping and "." for
            // decimals, 1234.5 becomes "1,234.5000" and then "1,234.5", and 12 goes from "12.0000"
            // through "12." to "12".
            String cashStr = new DecimalFormat("#,##0.0000").format(cashAmount);
            if (cashStr.contains(".")) {
                boolean isTrimming = true;
                while (isTrimming) {
                    if (cashStr.contains(".") && (cashStr.endsWith("0") || cashStr.endsWith("."))) {
                        cashStr = cashStr.substring(0, cashStr.length() - 1);
                    } else {
                        isTrimming = false;
                    }
                }
            }
            fullStr = String.format(MyApplication.getAppContext().getString(R.string.withdraw4), cashStr);
        }
        SpannableString ss = new SpannableString(fullStr);
        // Only the last character of the formatted text is drawn at the 18dp absolute size; the
        // range assumes the text is not empty.
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(18)), fullStr.length() - 1, fullStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cashTv.setText(ss);
    }
}
