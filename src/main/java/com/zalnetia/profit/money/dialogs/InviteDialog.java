/*
 * Loads invited users page by page through SpellApiClient.loadInvitePage and shows them in a
 * RecyclerView grid whose adapter shares the items list. onCreate sends the first request. The
 * reply arrives as an INVITE_INFO_LOADED event, whose handler clears loading and runs updateList
 * to copy AppState.shareInfo into items and refresh the adapter. When scrolling stops at the
 * bottom, the next page is requested, but only if no load is pending and hasMore is set. Empty
 * cells are null items, and tapping one opens ShareDialog.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sheldonchen.itemdecorations.decorations.GridLayoutDivider;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.InviteAdapter;
import com.zalnetia.profit.money.entitys.InviteInfoEntity;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.SpellApiClient;
import unnamed.ViewAnimUtil;

/**
 * Paged grid of invited users, four per row. It is filled from AppState.shareInfo after each
 * INVITE_UPDATED event, and a full page holds 20 entries.
 */
public class InviteDialog extends BaseDialogFragment {
    public RecyclerView recyclerView;
    public InviteAdapter adapter;

    /**
     * Starts at 1. On page 1, updateList replaces items. On later pages, it appends to them.
     */
    public int page = 1;
    /**
     * Set in requestData and cleared only in handleEvent. While it is true, the scroll listener
     * sends no further request.
     */
    public boolean loading = false;
    /**
     * Turned off when nothing has been loaded or when the last page came back short of 20.
     */
    public boolean hasMore = true;

    /**
     * The adapter is built over this very list, so updateList changes it in place and only
     * notifies. Null entries are placeholder cells.
     */
    public List<InviteInfoEntity.DataBean.SubUserBean> items = new ArrayList<>();

    private void onCloseClick(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    private void onStrategyClick(View view) {
        MyApplication.playSound(R.raw.click);
        if (isActivityAlive() && getActivity() != null) {
            new StrategyDialog().showWithRandomTag(getActivity().getSupportFragmentManager());
        }
    }

    private void onTxClick(View view) {
        MyApplication.playSound(R.raw.click);
        if (AppState.shareInfo != null && isActivityAlive()) {
            getActivity();
        }
    }

    /**
     * Needs shareInfo to be loaded. Click_Invite_Btn is sent before the activity check, so it
     * counts taps even when no dialog opens.
     */
    private void onInviteClick(View view) {
        MyApplication.playSound(R.raw.click);
        if (AppState.shareInfo == null) return;
        MyApplication.sendUMEvent("Click_Invite_Btn");
        if (!isActivityAlive()) return;
        new ShareDialog().showWithRandomTag(getActivity().getSupportFragmentManager());
    }

    /**
     * Only placeholder cells, whose item is null, respond. Taps on real invited users do nothing
     * here.
     */
    private void onItemClick(View view, int position, InviteInfoEntity.DataBean.SubUserBean item) {
        if (item == null) {
            MyApplication.playSound(R.raw.click);
            if (!isActivityAlive()) return;
            new ShareDialog().showWithRandomTag(getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void handleEvent(EventMessage baseResponse) {
        // Other event types are ignored. A loaded event while shareInfo is still null leaves
        // loading set, which keeps the scroll listener from sending more requests.
        if (baseResponse.getType() == EventMessage.EventType.INVITE_INFO_LOADED) {
            if (AppState.shareInfo != null) {
                loading = false;
                updateList();
            }
        }
    }

    public final void updateList() {
        // With no shareInfo yet, it asks for the current page and returns. The loaded event then
        // calls back here.
        if (AppState.shareInfo == null) {
            requestData();
            return;
        }
        TextView invite_tx_number_tv = rootView.findViewById(R.id.invite_tx_number_tv);
        // The amount is scaled by 10000 and truncated to int. An amount of 1.25, for example,
        // shows as 12500.
        invite_tx_number_tv.setText(String.valueOf((int) (AppState.shareInfo.getData().getAmount() * 10000)));
        if (page == 1) {
            items.clear();
        }
        if (AppState.shareInfo.getData().getSubUser() != null && !AppState.shareInfo.getData().getSubUser().isEmpty()) {
            items.addAll(AppState.shareInfo.getData().getSubUser());
        }
        // pad with empty slots so the grid always shows at least 8 cells
        if (items.isEmpty()) {
            hasMore = false;
            for (int i = 0; i < 8; i++) {
                items.add(null);
            }
        } else {
            // Works out whether the page was full before any padding is added, so placeholder
            // cells do not count. On page 2, for example, 40 items means more may follow, while 33
            // means the end was reached.
            hasMore = page * 20 == items.size();
            if (items.size() < 8) {
                // Tops the list up to 8 cells. With 3 users, 5 null cells are added.
                int addCount = 8 - items.size();
                for (int i = 0; i < addCount; i++) {
                    items.add(null);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested as soon as the fragment is created, before the dialog's
        // views are built.
        requestData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite, null);
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Only outside touches are blocked. setCancelable is never called here, so the dialog
        // keeps the default cancel-on-back behavior, unlike the dialogs that call
        // setCancelable(false).
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Window width is the screen width minus 20 dp, which leaves a small gap on each side.
        lp.width = DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(20);
        lp.height = DisplayUtil.getScreenHeight();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        initViews();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public final void requestData() {
        loading = true;
        SpellApiClient.loadInvitePage(page);
    }

    public final void initViews() {
        rootView.findViewById(R.id.closeIv).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.closeIv).setOnClickListener(this::onCloseClick);
        rootView.findViewById(R.id.strategy_tv).setOnClickListener(this::onStrategyClick);
        rootView.findViewById(R.id.tx_rl).setOnClickListener(this::onTxClick);
        recyclerView = rootView.findViewById(R.id.invite_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        GridLayoutDivider.b builder = new GridLayoutDivider.b();
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        builder.d(ContextCompat.getColor(activity, android.R.color.transparent)).g(DisplayUtil.dp2px(15)).a(recyclerView);
        // The adapter gets the shared items list, so later updates only need notifyDataSetChanged.
        adapter = new InviteAdapter(getActivity(), items);
        adapter.setOnItemClickListener((view, position, item) -> onItemClick(view, position, item));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging waits until scrolling has settled at the bottom, so a single fling does
                // not trigger several checks.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ViewAnimUtil.isScrolledToBottom(recyclerView)) {
                    if (!loading && hasMore) {
                        // page is advanced before the request so requestData sends the new number.
                        // loading, set inside requestData, then blocks repeat requests until the
                        // loaded event arrives.
                        page++;
                        requestData();
                    }
                }
            }
        });
        ImageView inviteButton = rootView.findViewById(R.id.invite);
        // The invite image pulses between scale 1 and 1.2 over 1000 ms to draw attention to it.
        ViewAnimUtil.startScaleAnim(inviteButton, 1f, 1.2f, 1000);
        inviteButton.setOnClickListener(this::onInviteClick);
    }
}
