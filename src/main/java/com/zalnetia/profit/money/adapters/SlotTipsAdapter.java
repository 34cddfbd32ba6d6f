/*
 * Lays out SlotTipBean entries as cells, each with an optional icon and a text, through
 * BaseQuickAdapter.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.SlotTipBean;

public class SlotTipsAdapter extends BaseQuickAdapter<SlotTipBean, BaseViewHolder> {

    public Context context;

    public SlotTipsAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Counting only getData() leaves out any header, footer or empty-view rows that the base class
     * would otherwise add to the count.
     */
    @Override
    public int getItemCount() {
        // One cell per entry of the pay table (headers, then icon and amount pairs).
        return getData().size();
    }

    /**
     * The modulo keeps the index inside the data list. With the count equal to the list size it
     * leaves a position unchanged, so position 4 of 6 stays 4.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SlotTipBean slotTipBean) {
        // Each cell draws its own entry of the table.
        int position = baseViewHolder.getAdapterPosition() % getData().size();
        // An image of 0 sets background 0, so a reused cell drops its old icon.
        if (slotTipBean.getImg()!=0){
            baseViewHolder.setBackgroundResource(R.id.iv_tip, getData().get(position).getImg());
        } else {
            baseViewHolder.setBackgroundResource(R.id.iv_tip, 0);
        }
        baseViewHolder.setText(R.id.tv_tip, getData().get(position).getCoin());
    }
}
