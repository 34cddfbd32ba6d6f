package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.GroupBean;
import com.zalnetia.profit.money.entitys.MessageBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import unnamed.ImageLoader2;

/**
 * Chat group list rows: avatar, name, unread badge and a preview of the last message.
 */
public class RedBagGroupAdapter extends EasyRVAdapter<GroupBean> {
    public RedBagGroupAdapter(Context context, List<GroupBean> datas) {
        super(context, datas, R.layout.item_group_layout);
    }

    @Override
    public void g(EasyRVHolder holder, int position, GroupBean item) {
        ImageLoader2.loadRoundedResource(e,holder.getView(R.id.group_iv), item.getAvatar_id(), 5);
        holder.f(R.id.item_group_name, item.getName());
        int unreadMsgCount = item.getUnreadMsgCount();
        // A count of 0 hides the badge. Any other value shows it with the number.
        if (unreadMsgCount == 0) {
            holder.h(R.id.group_red_tv, false);
        } else {
            holder.h(R.id.group_red_tv, true);
            holder.f(R.id.group_red_tv, String.valueOf(unreadMsgCount));
        }
        MessageBean messageBean = item.getLastMsg();
        if (messageBean != null) {
            String str = messageBean.getUser_name() + ":";
            // The preview always starts with the sender name and a colon. A red bag message (type
            // 1) shows chat_red_bag_zz instead of its text.
            String message = messageBean.getMsg_type() == 1 ? str + e.getString(R.string.chat_red_bag_zz) : str + messageBean.getMsg();
            // The mention prefix is added last, so it always sits at index 0, which the second
            // span relies on.
            if (messageBean.isAtYour()) {
                message = e.getString(R.string.chat_someone_at) + message;
            }
            SpannableString ss = new SpannableString(message);
            // Only the first occurrence of chat_red_bag is colored. If it is absent, index is -1
            // and no span is set.
            int index = message.indexOf(e.getString(R.string.chat_red_bag));
            if (index >= 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(e, R.color.red));
                ss.setSpan(span, index, index + e.getString(R.string.chat_red_bag).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (messageBean.isAtYour()) {
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(e, R.color.red));
                ss.setSpan(span, 0, e.getString(R.string.chat_someone_at).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView group_msg = holder.getView(R.id.group_msg);
            group_msg.setText(ss);
        }
    }

    /**
     * Updates one visible row in place without rebinding. firstVisibleIndex counts among the
     * RecyclerView's current children, and the method returns if there is no child at that index.
     */
    public void updateItemView(int firstVisibleIndex, RecyclerView recyclerView, GroupBean item) {
        View childView = recyclerView.getChildAt(firstVisibleIndex);
        if (childView == null) return;

        TextView group_red_tv = childView.findViewById(R.id.group_red_tv);
        int unreadMsgCount = item.getUnreadMsgCount();
        if (unreadMsgCount == 0) {
            group_red_tv.setVisibility(View.GONE);
        } else {
            group_red_tv.setVisibility(View.VISIBLE);
            group_red_tv.setText(String.valueOf(unreadMsgCount));
        }
        MessageBean messageBean = item.getLastMsg();
        if (messageBean != null) {
            String str = messageBean.getUser_name() + ":";
            // For type 1 this preview puts chat_red_bag after the name, then appends the message
            // text for every type.
            String message = messageBean.getMsg_type() == 1 ? str + e.getString(R.string.chat_red_bag) : str;
            message += messageBean.getMsg();
            if (messageBean.isAtYour()) {
                message = e.getString(R.string.chat_someone_at) + message;
            }
            SpannableString ss = new SpannableString(message);
            int index = message.indexOf(e.getString(R.string.chat_red_bag));
            if (index >= 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(e, R.color.red));
                ss.setSpan(span, index, index + e.getString(R.string.chat_red_bag).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (messageBean.isAtYour()) {
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(e, R.color.red));
                ss.setSpan(span, 0, e.getString(R.string.chat_someone_at).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView group_msg = childView.findViewById(R.id.group_msg);
            group_msg.setText(ss);
        }
    }
}
