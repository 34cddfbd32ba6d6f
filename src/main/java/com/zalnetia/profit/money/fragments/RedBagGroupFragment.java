package com.zalnetia.profit.money.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.RedBagGroupActivity;
import com.zalnetia.profit.money.adapters.RedBagGroupAdapter;
import com.zalnetia.profit.money.entitys.GroupBean;
import com.zalnetia.profit.money.entitys.MessageBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DataManager;
import unnamed.EventMessage;

/**
 * The red-bag group page of the home pager: the three groups kept by DataManager (types 1 to 3),
 * one row each. Tapping a row opens that group in RedBagGroupActivity, where red bags are claimed
 * and messages sent.
 */
public class RedBagGroupFragment extends MyBaseFragment {
    public List<GroupBean> groups = DataManager.getInstance().getGroups();
    public RecyclerView groupRecycler;
    public RedBagGroupAdapter groupAdapter;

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
        groupAdapter = new RedBagGroupAdapter(context, groups);
        groupAdapter.setOnItemClickListener(this::onGroupClick);
        groupRecycler.setAdapter(groupAdapter);
    }

    private void onGroupClick(View v, int pos, GroupBean group) {
        Intent intent = new Intent(context, RedBagGroupActivity.class);
        intent.putExtra("data", group);
        intent.putExtra("type", group.getType());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        EventMessage.EventType type = event.getType();
        if (type == EventMessage.EventType.addMsgType1 || type == EventMessage.EventType.addMsgType2
                || type == EventMessage.EventType.addMsgType3) {
            // DataManager has added the message to its group: the group's row shows it.
            groupAdapter.notifyItemChanged(type == EventMessage.EventType.addMsgType1 ? 0
                    : type == EventMessage.EventType.addMsgType2 ? 1 : 2);
        } else if (type == EventMessage.EventType.updateMsgType1 || type == EventMessage.EventType.updateMsgType2
                || type == EventMessage.EventType.updateMsgType3) {
            MessageBean bean = (MessageBean) event.getData();
            int pos = type == EventMessage.EventType.updateMsgType1 ? 0
                    : type == EventMessage.EventType.updateMsgType2 ? 1 : 2;
            // The chat holds copies (the group travels in the intent): the group's own by sender and time.
            for (MessageBean own : groups.get(pos).getMsgList()) {
                if (own.getTime() == bean.getTime() && TextUtils.equals(own.getUser_name(), bean.getUser_name())) {
                    own.setGet(bean.isGet());
                }
            }
            groupAdapter.notifyItemChanged(pos);
        }
    }
}
