/*
 * Shows a list of withdrawal amounts from WithdrawListEntity.InfoBean items using item_withdraw.
 * Each bound item is resized from the screen width, labelled with its amount, and given a tip
 * chosen from the bean's result flag and withdrawal counts. A tap on an item plays a click sound,
 * stores its position in selectedPosition and rebinds every item with notifyDataSetChanged. During
 * that rebind, the selected item writes its message into the shared msgView, so msgView must be
 * assigned before the adapter binds.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.WithdrawListEntity;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import unnamed.ViewAnimUtil;
import unnamed.DisplayUtil;

public class WithdrawRvAdapter extends EasyRVAdapter<WithdrawListEntity.InfoBean> {
    /**
     * Index of the highlighted item; as an int field it starts at 0, so the first item is
     * highlighted until a tap changes it.
     */
    public int selectedPosition;
    /**
     * External TextView that receives the selected item's message and colour; it is dereferenced
     * without a check whenever the selected position is bound.
     */
    public TextView msgView;
    protected WithdrawRvAdapter(Context context, List<WithdrawListEntity.InfoBean> list) {
        super(context, list, R.layout.item_withdraw);
    }

    @Override
    public void g(EasyRVHolder holder, int position, WithdrawListEntity.InfoBean bean) {
        View root_view = holder.getView(R.id.root_view);
        ViewGroup.LayoutParams layoutParams = root_view.getLayoutParams();
        // Example: a 1080px screen where dp2px(80) gives 240 results in (1080-240)/3 = 280px.
        layoutParams.width = (DisplayUtil.getScreenWidth()-DisplayUtil.dp2px(80))/3;
        // Keeps a 194:104 aspect ratio; multiplying before dividing keeps integer precision:
        // 104*280/194 = 150.
        layoutParams.height = 104*layoutParams.width/194;
        root_view.setLayoutParams(layoutParams);
        float amount = (float) bean.getAmount();
        int i = (int) amount;
        // True when the amount has a fractional part: 2.5 % 2 = 0.5 picks the float format, while
        // 5.0 % 5 = 0 picks withdraw2 with the int 5.
        boolean isZeo=( amount % i != 0);
        if(isZeo){
            holder.f(R.id.withdraw_number_tv,String.format(e.getString(R.string.withdraw),amount));
        }else {
            holder.f(R.id.withdraw_number_tv,String.format(e.getString(R.string.withdraw2),i));
        }

        root_view.setOnClickListener(v -> {
            onItemClick(position,v);
        });
        holder.h(R.id.tips_rl,true);
        ViewAnimUtil.swing(holder.getView(R.id.tips_rl), -20, 1500);
        boolean isAtInviteTx = bean.isResult();
        if(isAtInviteTx){
            holder.c(R.id.tips_tv,R.mipmap.tips_green);
            holder.f(R.id.tips_tv,e.getString(R.string.can_tx));
        }else {
            // Example: a limit of 3 with 1 used gives remaining 2, appended to remaining_tx. Zero
            // remaining is tested before the -1 limit, so the unlimited tip shows only when the
            // difference is not zero.
            int remainingInt = bean.getCount_limit()-bean.getWithdraw_count();
            if(remainingInt==0){
                holder.f(R.id.tips_tv,e.getString(R.string.tomorrow_tx));
                holder.c(R.id.tips_tv,R.mipmap.tips_gray);
            }else if(bean.getCount_limit()==-1){
                holder.c(R.id.tips_tv,R.mipmap.tips_red);
                holder.f(R.id.tips_tv,e.getString(R.string.unlimited_tx));
            }
            else {
                holder.c(R.id.tips_tv,R.mipmap.tips_red);
                holder.f(R.id.tips_tv,e.getString(R.string.remaining_tx)+remainingInt);
            }
        }
        // Both branches set the background and text colour, so a recycled holder never keeps the
        // highlight of a previous position.
        if(selectedPosition==position){
            msgView.setText(bean.getMsg());
            msgView.setTextColor(ContextCompat.getColor(e,isAtInviteTx?R.color.green:R.color.red));
            holder.d(R.id.bg,R.mipmap.my_hb_tx_box2);
            holder.g(R.id.withdraw_number_tv, ContextCompat.getColor(e, R.color.white));
        }else {
            holder.d(R.id.bg,R.mipmap.my_hb_tx_box1);
            holder.g(R.id.withdraw_number_tv, ContextCompat.getColor(e, R.color.blue));
        }
    }

    /**
     * Changing selectedPosition alone would not redraw anything; the full refresh both moves the
     * highlight and rewrites msgView.
     */
    private void onItemClick(int pos,View v) {
        MyApplication.playSound(R.raw.click);
        selectedPosition=pos;
        notifyDataSetChanged();
    }


}
