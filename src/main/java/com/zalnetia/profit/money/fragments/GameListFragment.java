/*
 * Shows a vertical list of games loaded through SpellApiClient, with ad items mixed in by
 * insertAdSlots before the list reaches the adapter. Tapping a game row or its play button stores
 * the game's coin value in CounterStore, logs analytics and opens GameWebActivity with the game's
 * play URL and number, and the first row also records the head flag. A USER_INFO_UPDATED bus event
 * refreshes the balance text from AppState.userInfo.
 */
package com.zalnetia.profit.money.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.activitys.GameWebActivity;
import com.zalnetia.profit.money.adapters.GameListAdapter02;
import com.zalnetia.profit.money.entitys.NewGameListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.BusEvent;
import unnamed.CounterStore;
import unnamed.GameListCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ListUtil;
import unnamed.ResourceUtils;
import unnamed.SpellApiClient;

public class GameListFragment extends MyBaseFragment {
    @BindView(R.id.iv_2)
    public ImageView iv_2;
    @BindView(R.id.iv_pay_c_type)
    public ImageView iv_pay_c_type;
    @BindView(R.id.hbMoneyTv)
    public TextView hbMoneyTv;
    @BindView(R.id.hbRl)
    public RelativeLayout hbRl;

    @BindView(R.id.rv_game_list)
    public RecyclerView rv_game_list;

    public  GameListAdapter02 adapter;
    public static GameListFragment newInstance() {
        GameListFragment fragment = new GameListFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void initView() {

        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        iv_2.setBackgroundResource(ResourceUtils.getIconRes(0));
        iv_pay_c_type.setBackgroundResource(ResourceUtils.getIconRes(4));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts empty; loadGameList replaces the data once the server answers.
        adapter = new GameListAdapter02(context, new ArrayList<>());
        rv_game_list.setLayoutManager(linearLayoutManager);
        rv_game_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GameListAdapter02 listAdapter = GameListFragment.this.adapter;
                // Rows whose type is not 0 ignore the tap.
                if(listAdapter.getData().get(position).getItemType() == 0){
                    // Tapping the first row persists isGameHead and rebinds that row with payload
                    // "1", so the adapter can update it partially.
                    if(position == 0){
                        CounterStore.getInstance().putBoolean("isGameHead", true);
                        listAdapter.getData().get(position).setGameHead(true);
                        listAdapter.notifyItemChanged(position,"1");
                    }
                    CounterStore.getInstance().putInt("GameCoin", listAdapter.getData().get(position).getCoin());
                    Analytics.logEvent("home_click_game", "", "");
                    GameWebActivity.launch(context, listAdapter.getData().get(position).getPlayUrl(),listAdapter.getData().get(position).getNum());
                }


            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                GameListAdapter02 listAdapter = GameListFragment.this.adapter;
                // Same head handling as a row tap, but only the but_new_go_play child opens the
                // game; other child views only update the head flag.
                if(listAdapter.getData().get(position).getItemType() == 0) {
                    if (position == 0) {
                        CounterStore.getInstance().putBoolean("isGameHead", true);
                        listAdapter.getData().get(position).setGameHead(true);
                        listAdapter.notifyItemChanged(position, "1");
                    }
                    if (view.getId() == R.id.but_new_go_play) {
                        // Logs an extra play event before the same event a plain row tap logs.
                        Analytics.logEvent("home_click_game_play", "", "");
                        CounterStore.getInstance().putInt("GameCoin", listAdapter.getData().get(position).getCoin());
                        Analytics.logEvent("home_click_game", "", "");
                        GameWebActivity.launch(context, listAdapter.getData().get(position).getPlayUrl(), listAdapter.getData().get(position).getNum());

                    }
                }

            }
        });
        loadGameList();

    }

    private void loadGameList() {
        SpellApiClient.loadGameList(new GameListCallback() {
            @Override
            public void onSuccess(NewGameListBean bean) {
                // An empty result or a failure leaves the adapter with whatever it already shows.
                if(!ListUtil.isEmpty(bean.getGameList())){
                    // Copied into a new list so the ad slots are not inserted into the bean's own
                    // list.
                    List<NewGameListBean.GameListBean> list = new ArrayList<>();
                    list.addAll(bean.getGameList());
                    insertAdSlots(list);
                    adapter.setList(list);
                }
            }
            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * Does nothing before the views are bound or while no user info is loaded.
     */
    public void refreshBalance() {
        if (hbMoneyTv != null && AppState.userInfo != null) {
            // Existing users see the score after a dollar sign; new users see the coin value as a
            // whole number through an int cast.
            if (!AppState.userInfo.isIs_new_user()) {
                hbMoneyTv.setText("$" + String.valueOf(AppState.userInfo.getScore()));
            } else {
                hbMoneyTv.setText(String.valueOf((int) AppState.userInfo.getCoin()));
            }
        }
    }

    // Inserts an ad item at position 2 and then after every four games
    public final void insertAdSlots(List<NewGameListBean.GameListBean> data) {
        // With fewer than two games no ad is added; with exactly two, the ad goes at the end.
        if (data.size() >= 2) {
            data.add(2, new NewGameListBean.GameListBean(1));
        }

        if(data.size() > 4){
            // interval starts at 0, so index 4 never matches; at index 4 it becomes 8, and after
            // each later match it moves on by four. With ten games, after the first insert the ads
            // land at indices 2 and 8: g0 g1 ad g2 g3 g4 g5 g6 ad g7 g8 g9.
            for (int i = 4, interval = 0; i < data.size(); i++) {
                if (i == interval) {
                    // data.size() grows with each insert, so the loop keeps walking past the slots
                    // it adds.
                    data.add(i, new NewGameListBean.GameListBean(1));
                }
                if (i == 4) {
                    interval = i + 4;
                } else if (i == interval) {
                    interval = i + 4;
                }
            }
        }



    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        //处理事件

        if(event.getType()== BusEvent.BusEventType.USER_INFO_UPDATED){
            //更新
            refreshBalance();
        }

    }

}
