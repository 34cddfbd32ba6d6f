/*
 * Shows a full-screen dialog of slot tips in a two-column grid. initData sizes the window to the
 * screen when the dialog exists. initViews wires the close button, fills tipItems and hands the
 * list to a SlotTipsAdapter. Items come in pairs, so each row holds two cells: first a row of two
 * text headers, then eight rows that each put a tip icon beside an lhj_3 image with an amount.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.SlotTipsAdapter;
import com.zalnetia.profit.money.customView.GridDivider;
import com.zalnetia.profit.money.entitys.SlotTipBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventMessage;
import unnamed.DisplayUtil;

public class SlotTipsDialog extends MyBaseDialogFragment {

    /**
     * ButterKnife fills these fields when the views are bound, so they must not be private and are
     * usable only after binding.
     */
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    public SlotTipsAdapter adapter;
    /**
     * Filled only by addTipItems, which appends without clearing, so each call adds 18 more
     * entries.
     */
    public List<SlotTipBean> tipItems = new ArrayList<>();
    public static SlotTipsDialog newInstance() {
        SlotTipsDialog dialog = new SlotTipsDialog();
        return dialog;
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_slot_tips;
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initData() {
        // The window is resized only when the dialog already exists; otherwise nothing is done.
        if (dialog != null) {
            final Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DisplayUtil.getScreenWidth();
            attributes.height = DisplayUtil.getScreenHeight();
            window.setAttributes(attributes);
        }
    }

    @Override
    public void initViews() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        addTipItems();
        rv_list.hasFixedSize();
        // With 2 columns, the 18 items form 9 rows, which keeps each icon next to its amount; a
        // black GridDivider separates the cells.
        final GridLayoutManager manager = new GridLayoutManager(this.attachedContext,2);
        rv_list.setLayoutManager(manager);
        rv_list.addItemDecoration(new GridDivider(attachedContext, 5, ContextCompat.getColor(attachedContext, R.color.black)));
        adapter = new SlotTipsAdapter(attachedContext, R.layout.item_slot_tip);
        rv_list.setAdapter(adapter);
        // The adapter receives the list that addTipItems has already filled.
        adapter.setNewData(tipItems);
    }

    public final void addTipItems(){
        // The two header cells use resource id 0 with text only. After them, icon-only entries
        // alternate with lhj_3 entries that carry an amount; for example, slot_tip_icon02 sits
        // beside 6000.
        tipItems.add(new SlotTipBean(0,MyApplication.getAppContext().getString(R.string.slot_icon)));
        tipItems.add(new SlotTipBean(0,MyApplication.getAppContext().getString(R.string.slot_gift)));
        tipItems.add(new SlotTipBean(R.mipmap.slot_tip_icon01,""));
        tipItems.add(new SlotTipBean(R.mipmap.lhj_3,"1000"));
        tipItems.add(new SlotTipBean(R.mipmap.slot_tip_icon02,""));
        tipItems.add(new SlotTipBean(R.mipmap.lhj_3,"6000"));
        tipItems.add(new SlotTipBean(R.mipmap.slot_tip_icon03,""));
        tipItems.add(new SlotTipBean(R.mipmap.lhj_3,"2000"));
        tipItems.add(new SlotTipBean(R.mipmap.slot_tip_icon04,""));
        tipItems.add(new SlotTipBean(R.mipmap.lhj_3,"5000"));
        tipItems.add(new SlotTipBean(R.mipmap.slot_tip_icon05,""));
        tipItems.add(new SlotTipBean(R.mipmap.lhj_3,"30000"));
        tipItems.add(new SlotTipBean(R.mipmap.slot_tip_icon06,""));
        tipItems.add(new SlotTipBean(R.mipmap.lhj_3,"10000"));
        tipItems.add(new SlotTipBean(R.mipmap.slot_tip_icon07,""));
        tipItems.add(new SlotTipBean(R.mipmap.lhj_3,"3000"));
        tipItems.add(new SlotTipBean(R.mipmap.slot_tip_icon08,""));
        tipItems.add(new SlotTipBean(R.mipmap.lhj_3,"500"));
    }

}
