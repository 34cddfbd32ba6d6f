/*
 * Shows a full-screen, non-cancelable dialog that lists withdrawal history records fetched through
 * SpellApiClient for the current filter value. onCreateDialog inflates the layout, binds views
 * with ButterKnife, builds and sizes the window, then calls initViews. initViews wires the close
 * button, sets up the vertical list and its adapter, attaches a click handler for each row's
 * status icon, and starts the history load. Results arrive through a callback that reverses the
 * returned list and hands it to the adapter. Tapping a row's status icon opens one of two child
 * dialogs, depending on whether that row's status equals "3".
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.InviteWithDrawHistoryAdapter;
import com.zalnetia.profit.money.entitys.InviteWithdrawHistoryBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.Collections;

import unnamed.DisplayUtil;
import unnamed.EventMessage;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.ListUtil;
import unnamed.SpellApiClient;
import unnamed.WithdrawHistoryCallback;

public class InviteWithDrawHistoryDialog extends BaseDialogFragment {

    @BindView(R.id.closeIv)
    public ImageView closeIv;
    @BindView(R.id.rv_history)
    public RecyclerView rv_history;
    public InviteWithDrawHistoryAdapter adapter;

    /**
     * Sent as the first argument to loadWithdrawHistory in initViews. The load runs once, during
     * onCreateDialog, so the value must be set before the dialog is created.
     */
    public String filter = "1";

    public static InviteWithDrawHistoryDialog newInstance() {
        return new InviteWithDrawHistoryDialog();
    }

    @Override
    public void handleEvent(EventMessage event) {

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invitewithdraw_history, null);
        // Binding must happen before initViews, which uses rv_history; otherwise that field would
        // still be null.
        ButterKnife.bind(this, rootView);

        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Together with setCanceledOnTouchOutside and setBackKeyEnabled(false), this leaves the
        // close icon as the only way shown here to dismiss the dialog.
        dialog.setCancelable(false);
        //点击外部不可取消
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width and height take the full screen size, so the window fills the display.
        layoutParams.width = DisplayUtil.getScreenWidth();
        layoutParams.height = DisplayUtil.getScreenHeight();
        window.setAttributes(layoutParams);

        initViews();
        return dialog;

    }

    public final void initViews() {

        // The listener is attached through a lookup on rootView rather than through the bound
        // closeIv field; both refer to the same view id.
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_history.setLayoutManager(linearLayoutManager);

        adapter = new InviteWithDrawHistoryAdapter(getActivity(), R.layout.item_tx_history02);
        rv_history.setAdapter(adapter);

        // Only clicks on the child view iv_state_doc are handled. position indexes the adapter's
        // current data, so it follows the reversed order. A status of "3" passes the row's card
        // and amount to LpkSuccessDiaLog; any other status passes the status and error_msg to
        // ReasonDiaLog. Both dialogs are shown in the child fragment manager.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_state_doc) {
                    if(getAdapter(InviteWithDrawHistoryDialog.this).getData().get(position).getStatus().equals("3")){
                        LpkSuccessDiaLog fragment = LpkSuccessDiaLog.newInstance();
                        fragment.setCode(getAdapter(InviteWithDrawHistoryDialog.this).getData().get(position).getCard());
                        fragment.setAmount(getAdapter(InviteWithDrawHistoryDialog.this).getData().get(position).getAmount());
                        fragment.showWithRandomTag(getChildFragmentManager());
                    }else{
                        ReasonDiaLog fragment = ReasonDiaLog.newInstance();
                        fragment.setState(getAdapter(InviteWithDrawHistoryDialog.this).getData().get(position).getStatus());
                        fragment.setReason(getAdapter(InviteWithDrawHistoryDialog.this).getData().get(position).getError_msg());
                        fragment.showWithRandomTag(getChildFragmentManager());
                    }
                }
            }
        });

        // A null result is ignored, and an empty list leaves the adapter unchanged, so the list
        // stays empty on the first load. A non-empty list is reversed in place before display:
        // records returned as A, B, C appear as C, B, A.
        SpellApiClient.loadWithdrawHistory(filter, new WithdrawHistoryCallback() {
            @Override
            public void onResult(InviteWithdrawHistoryBean bean) {
                if (bean == null)
                    return;

                if (!ListUtil.isEmpty(bean.getWithdraw_list())) {
                    Collections.reverse(bean.getWithdraw_list());
                    adapter.setList(bean.getWithdraw_list());
                }
            }
        });
    }

    /**
     * Changes the request only if called before the dialog is shown.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    private void onCloseClick(View view) {
        // The click sound plays before dismissal.
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    /**
     * Static accessor that the row click listener uses to reach this dialog's adapter.
     */
    public static InviteWithDrawHistoryAdapter getAdapter(InviteWithDrawHistoryDialog dialog) {
        return dialog.adapter;
    }
}
