/*
 * Renders each SlotTxBean as an offer with an image, a price and a slot coin count, coloured by
 * whether it can be claimed. The constructor registers ll_slot_tx once, so taps on that container
 * go to the base adapter's child-click listener.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.SlotTxBean;

import unnamed.ResourceUtils;

public class SlotTxAdapter extends BaseQuickAdapter<SlotTxBean, BaseViewHolder> {

    public Context context;

    public SlotTxAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        addChildClickViewIds(R.id.ll_slot_tx);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SlotTxBean slotTxBean) {
        baseViewHolder.setBackgroundResource(R.id.iv_slot_tx, slotTxBean.getImg());
        // The price goes through convertAmount and is truncated to int after the currency symbol,
        // so a converted 9.8 shows as 9.
        baseViewHolder.setText(R.id.tv_slot_price, ResourceUtils.getCurrencySymbol() + (int) ResourceUtils.convertAmount(slotTxBean.getPrice()));
        baseViewHolder.setText(R.id.tv_slot_coin, String.valueOf(slotTxBean.getSlotCoin()));
        // Claimable offers get the orange background and the rest get green.
        if (slotTxBean.isCanGet()) {
            baseViewHolder.setBackgroundResource(R.id.ll_slot_tx, R.drawable.bg_filling_orange);
        } else {
            baseViewHolder.setBackgroundResource(R.id.ll_slot_tx, R.drawable.bg_filling_green);
        }
    }
}
