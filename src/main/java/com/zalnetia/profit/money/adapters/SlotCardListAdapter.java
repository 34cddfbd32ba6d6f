/*
 * Shows each SlotCardBean as a card image with a selection mark that follows the bean's click
 * flag.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.SlotCardBean;

public class SlotCardListAdapter extends BaseQuickAdapter<SlotCardBean, BaseViewHolder> {

    public Context context;

    public SlotCardListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SlotCardBean slotCardBean) {
        baseViewHolder.setBackgroundResource(R.id.iv_slot_pay, slotCardBean.getCardImg());
        // When a card is not chosen, the mark is made INVISIBLE rather than GONE. It keeps its
        // space, so the card does not shift when the selection changes.
        if (slotCardBean.isClick()) {
            baseViewHolder.getView(R.id.iv_sele).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.iv_sele).setVisibility(View.INVISIBLE);
        }
    }
}
