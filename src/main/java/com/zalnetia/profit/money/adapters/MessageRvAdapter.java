/*
 * Binds a chat-style list of MessageBean items with two row layouts, and getItemViewType tells the
 * base adapter which one a row uses. Within a row, the message type decides whether a red-packet
 * block or a plain text block is shown. Received red packets are dimmed.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.MessageBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;
import java.util.Random;

import unnamed.ImageLoader2;
import unnamed.ResourceUtils;

public class MessageRvAdapter extends EasyRVAdapter<MessageBean> {

    public MessageRvAdapter(Context context, List<MessageBean> datas) {
        super(context, datas, R.layout.item_msg_type_other, R.layout.item_msg_type_own);
    }

    @Override
    public int getItemViewType(int position) {
        // Own messages get view type 1 and all others get 0.
        if (c(position).isOwn()) return 1;
        return 0;
    }

    @Override
    public void g(EasyRVHolder holder, int position, MessageBean item) {
        // A non-zero bundled avatar resource takes priority, and only when it is 0 is the avatar
        // loaded from the URL. Both paths pass the same corner value of 5.
        if (item.getUser_avatar_id()!=0){
            ImageLoader2.loadRoundedResource(e,holder.getView(R.id.user_avatar), item.getUser_avatar_id(), 5);
        }else {
            ImageLoader2.loadRoundedUrl(e,holder.getView(R.id.user_avatar), item.getUser_avatar(), 5);
        }
        holder.f(R.id.user_name, item.getUser_name());
        // Type 1 is a red packet, and any other value shows the text block. Both blocks are
        // switched on every bind because a row may be reused for either type.
        if (item.getMsg_type() == 1) {
            holder.f(R.id.tv_yuan, ResourceUtils.getCurrencySymbol());
            holder.h(R.id.type_hb_rl, true);
            holder.h(R.id.type_txt_rl, false);
            // The amount is drawn from 1 to 50 on each bind, then passed through convertAmount and
            // truncated to int.
            holder.f(R.id.hb_txt_tv, (int)ResourceUtils.convertAmount(new Random().nextInt(50) + 1) + "");
            if (item.isGet()) {
                holder.f(R.id.video_tv, e.getString(R.string.received));
                holder.f(R.id.tv_wc,  e.getString(R.string.received));
                // Received packets are drawn at 30% opacity, and the other branch sets opacity
                // back to 1 so a reused row does not stay faded.
                holder.getView(R.id.type_hb_rl).setAlpha(0.3f);
            } else {
                holder.f(R.id.video_tv,  e.getString(R.string.look_video_get_red_bag));
                holder.f(R.id.tv_wc,  e.getString(R.string.group_new_text02));
                holder.getView(R.id.type_hb_rl).setAlpha(1);
            }
        } else {
            holder.h(R.id.type_hb_rl, false);
            holder.h(R.id.type_txt_rl, true);
            holder.f(R.id.type_txt_tv, item.getMsg());
        }
    }
}
