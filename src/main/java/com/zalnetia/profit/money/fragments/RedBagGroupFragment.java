package com.zalnetia.profit.money.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.RedBagGroupActivity;
import com.zalnetia.profit.money.adapters.MessageRvAdapter;
import com.zalnetia.profit.money.entitys.GroupBean;
import com.zalnetia.profit.money.entitys.MessageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DataManager;
import unnamed.EventMessage;

/**
 * The red-bag group page of the home pager: the messages of group type 1 (kept by DataManager), in the
 * same rows as RedBagGroupActivity. Tapping a message opens that group in RedBagGroupActivity,
 * where red bags are claimed and messages sent.
 */
public class RedBagGroupFragment extends MyBaseFragment {
    public static final int CHAT_TYPE = 1;

    public List<MessageBean> messages = DataManager.getInstance().type1Messages;
    public RecyclerView groupRecycler;
    public MessageRvAdapter messageAdapter;

    public static RedBagGroupFragment newInstance() {
        return new RedBagGroupFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_red_bag_group;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        groupRecycler = rootView.findViewById(R.id.group_rv);
        groupRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        messageAdapter = new MessageRvAdapter(context, messages);
        messageAdapter.setOnItemClickListener(this::onMessageClick);
        groupRecycler.setAdapter(messageAdapter);
        groupRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    private void onMessageClick(View v, int pos, MessageBean bean) {
        GroupBean group = new GroupBean();
        group.setType(CHAT_TYPE);
        group.setMsgList(new ArrayList<>(messages));
        Intent intent = new Intent(context, RedBagGroupActivity.class);
        intent.putExtra("data", group);
        intent.putExtra("type", CHAT_TYPE);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getType() == EventMessage.EventType.addMsgType1) {
            MessageBean bean = (MessageBean) event.getData();
            if (bean != null) {
                messageAdapter.notifyItemInserted(messages.size() - 1);
                groupRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        } else if (event.getType() == EventMessage.EventType.updateMsgType1) {
            MessageBean bean = (MessageBean) event.getData();
            // The chat holds copies (the group travels in the intent): the page's own by sender and time.
            for (int i = 0; i < messages.size(); i++) {
                MessageBean own = messages.get(i);
                if (own.getTime() == bean.getTime() && TextUtils.equals(own.getUser_name(), bean.getUser_name())) {
                    own.setGet(bean.isGet());
                    messageAdapter.notifyItemChanged(i);
                }
            }
        }
    }
}
