/*
 * Shows a full-screen, non-cancellable leaderboard with a countdown, a prize amount, a ranked list
 * in a RecyclerView and a row with the user's own rank, avatar, nickname and coin count.
 * onCreateDialog inflates and binds the layout, then calls setupViews. setupViews wires the close
 * and tips buttons, sets up the adapter and requests rank list "1" from SpellApiClient behind a
 * hud. The success callback fills the list and the user's row. When two SettingsStore flags allow
 * it, the callback also calls showYesterdayTop, which requests list "2" and opens a
 * YesterdayTopDialog for that list's first entry.
 */
package com.zalnetia.profit.money.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.adapters.LeaderboardAdapter;
import com.zalnetia.profit.money.entitys.RankListBean;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.EventMessage;
import unnamed.ImageLoader2;
import unnamed.ListUtil;
import unnamed.SettingsStore;
import unnamed.SpellApiClient;
import unnamed.ResourceUtils;
import unnamed.RankListCallback;

public class LeaderboardDialog extends BaseDialogFragment {

    @BindView(R.id.closeIv)
    public ImageView closeIv;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.tv_2day_time)
    public CountdownView tv_2day_time;
    @BindView(R.id.iv_rank_pay)
    public ImageView iv_rank_pay;
    @BindView(R.id.tv_rank_coin)
    public TextView tv_rank_coin;
    @BindView(R.id.rv_rank)
    public RecyclerView rv_rank;
    @BindView(R.id.tv_my_rank)
    public TextView tv_my_rank;
    @BindView(R.id.civ_my_haed)
    public CircleImageView civ_my_haed;
    @BindView(R.id.tv_my_nick)
    public TextView tv_my_nick;
    @BindView(R.id.tv_my_get_coin)
    public TextView tv_my_get_coin;
    @BindView(R.id.iv_my_coin)
    public ImageView iv_my_coin;

    /**
     * Created in setupViews and filled by the rank list callback through setList.
     */
    public LeaderboardAdapter adapter;

    /**
     * Set true after a successful load with a positive user_num and false when user_num is zero or
     * less. It stays unchanged while the list is empty or the load fails.
     */
    public boolean hasMyRank=false;

    public LeaderboardDialog() {
        new ArrayList<>();
    }

    public static LeaderboardDialog newInstance() {
        return new LeaderboardDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_leaderboard, null);
        ButterKnife.bind(this, rootView);

        dialog = new Dialog(getContext(), R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // Cancel, outside touches and the back key are disabled, so the close icon is the only way
        // out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackKeyEnabled(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.getScreenWidth();
        params.height = DisplayUtil.getScreenHeight();
        window.setAttributes(params);

        setupViews();

        return dialog;
    }

    /**
     * Plays the click sound before dismissing. setupViews attaches it to closeIv.
     */
    private void onCloseClicked(View view) {
        MyApplication.playSound(R.raw.click);
        dismiss();
    }

    public final void showYesterdayTop() {
        // These guards, and the repeated isAdded check in the callback, stop the work once the
        // fragment is detached, because getChildFragmentManager needs an attached fragment.
        if(!isAdded())
            return;
        if(getDialog()==null)
            return;
        SpellApiClient.loadRankList("2", new RankListCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(RankListBean rankListBean) {
                if(!isAdded())
                    return;
                // Only a non-empty list opens the dialog. The flag is cleared first so later
                // leaderboard loads don't open it again. A failed or empty load leaves the flag
                // set for a later try.
                if (!ListUtil.isEmpty(rankListBean.getRank())) {
                    SettingsStore.getInstance().putBoolean("isFirstShowTopRank",false);
                    YesterdayTopDialog dialog = YesterdayTopDialog.newInstance();
                    // Index 0 is used as the top entry, and the emptiness check above guarantees
                    // it exists.
                    dialog.setAvatarUrl(rankListBean.getRank().get(0).getHead_img_url());
                    dialog.setNickName(rankListBean.getRank().get(0).getUsername());
                    dialog.setRankCoin(rankListBean.getRank().get(0).getCoin());
                    dialog.showWithRandomTag(getChildFragmentManager());
                }
            }
        });
    }

    public final void setupViews() {
        rootView.findViewById(R.id.closeIv).setOnClickListener(v -> onCloseClicked(v));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_rank.setLayoutManager(layoutManager);
        adapter = new LeaderboardAdapter(getActivity(), R.layout.item_rank);
        rv_rank.setAdapter(adapter);

        iv_rank_pay.setBackgroundResource(ResourceUtils.getIconRes(21));

        if (AppState.userInfo != null) {
            // The prize reads randomRankNum from settings, defaulting to 100, then converts and
            // rounds it. For example, a converted 99.5 shows as the symbol followed by 100.
            // Without user info the view keeps its layout text.
            tv_rank_coin.setText(ResourceUtils.getCurrencySymbol() + Math.round(ResourceUtils.convertAmount(SettingsStore.getInstance().getInt("randomRankNum", 100))));
        }

        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示提示
                RankTipsDialog.newInstance().showWithRandomTag(getChildFragmentManager());
            }
        });

        // Both callbacks dismiss the hud, so it doesn't stay up after a reply.
        showHud();

        SpellApiClient.loadRankList("1", new RankListCallback() {
            @Override
            public void onFailure() {
                dismissHud();
            }

            @Override
            public void onSuccess(RankListBean rankListBean) {
                try {
                    // The hud is dismissed before the guards, so it goes away even when the dialog
                    // is already gone.
                    dismissHud();
                    if(!isAdded())
                        return;
                    // After the guards, a positive time is multiplied by 1000L before it reaches
                    // the countdown view. For example, 3600 becomes 3600000, and the long literal
                    // keeps the product out of int range. A zero or negative time leaves the
                    // countdown untouched.
                    if(getDialog()==null)
                        return;
                    //填充数据
                    if (rankListBean.getTime() > 0)
                        tv_2day_time.f(rankListBean.getTime() * 1000L);
                    // When the list is empty, the adapter, rank text, coin text and yesterday
                    // check are all skipped.
                    if (!ListUtil.isEmpty(rankListBean.getRank())) {
                        adapter.setList(rankListBean.getRank());
                        // A positive user_num is shown as the rank. Otherwise the user is treated
                        // as off the list and sees 99+.
                        if (rankListBean.getUser_num() > 0) {
                            tv_my_rank.setText(rankListBean.getUser_num() + "");
                            hasMyRank=true;
                        } else {
                            hasMyRank=false;
                            tv_my_rank.setText("99+");
                        }
                        // The yesterday dialog needs isFirstShowInvite stored as false, since its
                        // default is true, and isFirstShowTopRank stored as true, since its
                        // default is false.
                        if (!SettingsStore.getInstance().getBoolean("isFirstShowInvite", true)) {
                            if (SettingsStore.getInstance().getBoolean("isFirstShowTopRank", false)) {
                                showYesterdayTop();
                            }
                        }
                        // The int cast drops any fractional part before the coin count becomes
                        // text.
                        tv_my_get_coin.setText("" + ((int) rankListBean.getCoin()));
                    }
                    // The user row is filled whenever user info exists, even if the list was
                    // empty. A missing avatar URL falls back to the bundled default icon.
                    if (AppState.userInfo != null) {
                        if (TextUtils.isEmpty(AppState.userInfo.getHead_img_url())) {
                            ImageLoader2.loadResource(context, civ_my_haed, R.mipmap.head_df_icon);
                        } else {
                            ImageLoader2.load(context, civ_my_haed, AppState.userInfo.getHead_img_url());
                        }
                        tv_my_nick.setText(AppState.userInfo.getUsername());
                        iv_my_coin.setBackgroundResource(ResourceUtils.getIconRes(0));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void handleEvent(EventMessage message) {

    }
}
