/*
 * Feeds a RecyclerView an effectively endless run of prize tips. getItemCount reports
 * Integer.MAX_VALUE, and onBindViewHolder maps each adapter position back into the backing list
 * with a modulo, so rows repeat the list in order. onCreateViewHolder inflates one item_new_prize
 * layout per row, and PollViewHolder looks up its icon and text views once so that binding only
 * fills them.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.SlotTipBean;

import java.util.List;

/**
 * Endlessly cycling list of prize tips; positions wrap around the backing list.
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.PollViewHolder> {
    public final List<SlotTipBean> items;

    public AutoPollAdapter(List<SlotTipBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(PollViewHolder holder, int position) {
        // The modulo wraps the position into the list: with 3 tips, position 7 shows index 1. The
        // list must hold at least one item, because an integer modulo by zero throws
        // ArithmeticException.
        SlotTipBean slotTipBean = items.get(position % items.size());
        holder.icon.setBackgroundResource(slotTipBean.getImg());
        holder.coin.setText(slotTipBean.getCoin());
    }

    @Override
    public PollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_prize, parent, false);
        PollViewHolder holder = new PollViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // This count is not the list size. It lets scrolling run far past the data while the
        // modulo in onBindViewHolder keeps every index in range.
        return Integer.MAX_VALUE;
    }

    public class PollViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView coin;

        public PollViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_tip);
            coin = itemView.findViewById(R.id.tv_tip);
        }
    }
}
