/*
 * Shows a list of friends with the rewards each one has produced. onCreate reads an optional
 * userId extra, binds views with ButterKnife, prepares loading, empty and error placeholders, and
 * calls loadFriends. loadFriends asks SpellApiClient.loadExtraData for a JSON object keyed by
 * friend id. The callback turns each entry into a FriendListBean whose amount sums the rewards
 * with status "1", then shows the list or the empty or error placeholder; tapping a placeholder
 * swaps in the loading view and loads again. When a userId was passed in, the matching rows are
 * refreshed after the list is set.
 */
package com.zalnetia.profit.money.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.FriendListAdapter;
import com.zalnetia.profit.money.entitys.FriendListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.DisplayUtil;
import unnamed.FriendCallback;
import unnamed.ListUtil;
import unnamed.ResourceUtils;
import unnamed.SpellApiClient;

public class FriendListActivity extends BaseActivity {

    /**
     * Rebuilt by every load and passed to adapter.setList once filled.
     */
    public List<FriendListBean> friendList = new ArrayList<>();
    @BindView(R.id.m_toolbar)
    public Toolbar m_toolbar;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    public FriendListAdapter adapter;
    /**
     * Id from the launching intent. It stays empty when none was passed, and then
     * notifyUserItemChanged is skipped.
     */
    public String userId = "";
    public View emptyView;
    /**
     * Set as the adapter's empty view while a request is in flight.
     */
    public View loadingView;
    public View errorView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("userId", "");
        }
        ResourceUtils.setTransparentStatus(this);
        ResourceUtils.setStatusBarLightMode(this);
        setContentView(R.layout.activity_friend_list);
        View statusView = findViewById(R.id.status_view);
        ViewGroup.LayoutParams param = statusView.getLayoutParams();
        param.height = DisplayUtil.getStatusBarHeight(this);
        statusView.setLayoutParams(param);
        // Binding must follow setContentView so that m_toolbar and rv_list exist before the next
        // lines use them.
        ButterKnife.bind(this);
        m_toolbar.setTitle("");
        setSupportActionBar(m_toolbar);

        // The placeholders are inflated with the RecyclerView's parent for layout params but not
        // attached to it; the adapter displays them.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, (ViewGroup) rv_list.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadingView is assigned further down, but onCreate finishes before any tap can
                // arrive, so it is set by then.
                adapter.setEmptyView(loadingView);
                loadFriends();
            }
        });
        errorView = LayoutInflater.from(this).inflate(R.layout.error_view, (ViewGroup) rv_list.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setEmptyView(loadingView);
                loadFriends();
            }
        });
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading_view, (ViewGroup) rv_list.getParent(), false);
        adapter = new FriendListAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(adapter);
        // The loading view comes first so the list area is not blank while the first request runs.
        adapter.setEmptyView(loadingView);
        loadFriends();
        SpellApiClient.clearNoticeFlag();
    }

    /**
     * Clears friendList before the request, so each call rebuilds the list rather than appending
     * to it; the list is filled only inside the callback.
     */
    public final void loadFriends() {
        friendList.clear();
        FriendCallback friendCallback = new FriendCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // A null object counts as a failed request. A non-null object with no keys leaves
                // friendList empty, which leads to emptyView.
                if (jsonObject != null) {
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        List<BaseNode> listBeans = new ArrayList<>();
                        List<FriendListBean.ListBean> inProgressBeans = new ArrayList<>();
                        double amount = 0;
                        // This local shadows the userId field only inside the loop; the check
                        // after the loop reads the field.
                        String userId = iterator.next();
                        // Each value must be a JSON object holding username, head_img_url and a
                        // reward string.
                        JSONObject itemObject = jsonObject.optJSONObject(userId);
                        String username = itemObject.optString("username");
                        String head_img_url = itemObject.optString("head_img_url");
                        java.lang.reflect.Type type = new TypeToken<List<FriendListBean.ListBean>>() {
                        }.getType();
                        // reward holds a JSON array as text, which Gson parses into ListBean
                        // items; every item is kept in the node list, whatever its status.
                        List<FriendListBean.ListBean> rewardList = new Gson().fromJson(itemObject.optString("reward"), type);
                        for (FriendListBean.ListBean bean : rewardList) {
                            listBeans.add(bean);
                            // Only status "1" counts toward the total. Example: rewards of 2.5
                            // (status 1), 1.0 (status 0) and 3.0 (status 1) give an amount of 5.5.
                            if (bean.getStatus().equals("1")) {
                                amount += bean.getAmount();
                            }
                        }
                        // String concatenation turns the double into text, so 5.5 becomes "5.5"
                        // and a friend with no counted rewards gets "0.0".
                        friendList.add(new FriendListBean(listBeans, username, amount + "", userId, head_img_url));
                    }
                    if (!ListUtil.isEmpty(friendList)) {
                        adapter.setList(friendList);
                        if (!TextUtils.isEmpty(userId)) {
                            notifyUserItemChanged();
                        }
                    } else {
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    // A failed load shows the error view, and tapping it retries.
                    adapter.setEmptyView(errorView);
                }
            }
        };
        SpellApiClient.loadExtraData(friendCallback);
    }

    /**
     * Refreshes every row whose user id equals the userId extra, using friendList positions as
     * adapter positions; a duplicated id refreshes each copy.
     */
    public final void notifyUserItemChanged() {
        for (int i = 0; i < friendList.size(); i++) {
            if (userId.equals(friendList.get(i).getUserId())) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * The toolbar home button finishes the activity, and the call still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
