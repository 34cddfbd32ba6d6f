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

    @Override
    public int getItemCount() {
        // Reports an effectively endless count, so positions run from 0 to Integer.MAX_VALUE - 1
        // and scrolling never reaches an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SlotTipBean slotTipBean) {
        // The endless list cycles over the first eight tips
        int position = baseViewHolder.getAdapterPosition() % 8;
        if (slotTipBean.getImg()!=0){
            baseViewHolder.setBackgroundResource(R.id.iv_tip, getData().get(position).getImg());
        }
        baseViewHolder.setText(R.id.tv_tip, getData().get(position).getCoin());
    }
}
