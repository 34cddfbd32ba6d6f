/*
 * A plain RecyclerView adapter that shows each SlotTipBean as an icon and a text, inflating
 * item_new_prize for every row. The public tips list gives both the row count and the row
 * contents, and it must be assigned before the RecyclerView asks for items.
 */
package com.zalnetia.profit.money.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.SlotTipBean;

import java.util.List;

public class SlotBomAdapter extends RecyclerView.Adapter {

    public List<SlotTipBean> tips;

    @Override
    public int getItemCount() {
        return tips.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.icon.setBackgroundResource(tips.get(position).getImg());
        myViewHolder.title.setText(tips.get(position).getCoin());
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false, so the parent's layout params apply while the RecyclerView itself
        // adds the view.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_prize, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(rootView);
        return viewHolder;
    }

    /**
     * Looks up the icon and text views once when the holder is created, so each bind only fills
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_tip);
            title = itemView.findViewById(R.id.tv_tip);

        }
    }
}
