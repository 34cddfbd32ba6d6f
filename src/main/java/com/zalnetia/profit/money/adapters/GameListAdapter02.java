package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnetia.profit.MyApplication;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.entitys.NewGameListBean;

import java.util.List;
import java.util.Random;

import unnamed.AppState;
import unnamed.ImageLoader2;
import unnamed.ResourceUtils;

/**
 * Binds a mixed list of game rows (type 0) and native-ad slots (type 1). A full bind fills a game
 * row's icon, name, a randomly drawn task and a fixed 500 reward, and shows an animated head badge
 * only on the first row. An ad slot loads an ad into its frame when AppState.nativeAdEnabled is
 * set. The payload overload lets a partial update with payload "1" toggle just the head badge. It
 * shares the headAnimation field with the full bind, so the running animation can be stopped from
 * either path.
 */
public class GameListAdapter02 extends BaseMultiItemQuickAdapter<NewGameListBean.GameListBean, BaseViewHolder> {

    /**
     * Holds the AnimationDrawable last started on the first row's head view, so that a later bind
     * or payload update can stop it. It is null until a badge has been shown.
     */
    public AnimationDrawable headAnimation;
    public Context context;

    public GameListAdapter02(Context context, List<NewGameListBean.GameListBean> data) {
        super(data);
        this.context = context;

        // View type 0 is a game row and type 1 is a native-ad slot. Each GameListBean must report
        // one of these as its item type, or no layout matches it.
        addItemType(0, R.layout.item_game_list02);
        addItemType(1, R.layout.native_layout);
        // Taps on the play button and the share area reach the adapter's child-click listener
        // instead of the row click.
        addChildClickViewIds(R.id.but_new_go_play, R.id.rl_new_game_share);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NewGameListBean.GameListBean bean) {
        switch (holder.getItemViewType()) {
            case 0:

                // Only adapter position 0 may carry the head badge. Every other row hides it, so a
                // recycled first-row view does not bring the badge along.
                if (holder.getAdapterPosition() == 0) {

                    // When isGameHead is true, the badge's animation is stopped and the view
                    // hidden. When it is false, the view is shown and its background is started as
                    // a frame animation. That background must be an AnimationDrawable, or the cast
                    // throws.
                    if (bean.isGameHead()) {
                        if (headAnimation != null) {
                            headAnimation.stop();
                        }
                        holder.getView(R.id.iv_game_head).clearAnimation();
                        holder.getView(R.id.iv_game_head).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.iv_game_head).setVisibility(View.VISIBLE);
                        headAnimation = (AnimationDrawable) holder.getView(R.id.iv_game_head).getBackground();
                        headAnimation.start();
                    }

                } else {
                    holder.getView(R.id.iv_game_head).setVisibility(View.GONE);
                }

                // The icon URL is built from the game's image name under a 130x130 path with a
                // .png suffix, loaded with a 15 corner radius.
                ImageLoader2.loadRoundedUrl(context, holder.getView(R.id.iv_new_game_icon), ("https://games.example//static/130x130/" + bean.getGameImg() + ".png"), 15.0F);
                holder.setBackgroundResource(R.id.iv_game_coin, ResourceUtils.getIconRes(0));
                holder.setText(R.id.tv_new_game_name, bean.getName());
                // nextInt(5) + 1 gives 1–5 and is redrawn on each bind, so a row's task can change
                // when rebound; each value sets the task text.
                Random random = new Random();
                int mission = random.nextInt(5) + 1;

                if (mission == 1) {
                    holder.setText(R.id.tv_new_game_task, MyApplication.getAppContext().getString(R.string.open_one_game));
                } else if (mission == 2) {
                    holder.setText(R.id.tv_new_game_task, MyApplication.getAppContext().getString(R.string.play_5_min));
                } else if (mission == 3) {
                    holder.setText(R.id.tv_new_game_task, MyApplication.getAppContext().getString(R.string.open_5_game));
                } else if (mission == 4) {
                    holder.setText(R.id.tv_new_game_task, MyApplication.getAppContext().getString(R.string.online_10_min));
                } else if (mission == 5){
                    holder.setText(R.id.tv_new_game_task, MyApplication.getAppContext().getString(R.string.share_game_fd));
                }
                // Every task, whichever one was drawn, shows the same 500 reward text.
                holder.setText(R.id.tv_new_game_task_coin, "500");
                break;
            case 1:

                // When native ads are turned off, the slot is left empty.
                if (AppState.nativeAdEnabled) {
                    FrameLayout nativeAdView = holder.getView(R.id.native_fl);
                    MyApplication.appLovinManager.loadNativeAdInto(nativeAdView);
                }

                break;
        }

    }

    /**
     * Partial-update path. With payloads present, only the first one is read, and only the string
     * "1" toggles the head badge; any other payload leaves the row unchanged. With no payloads,
     * the call falls through to the full convert.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, NewGameListBean.GameListBean bean, @NonNull List<?> payloads) {
        if (payloads.size() > 0) {
            String payload = payloads.get(0).toString();
            int pos = holder.getLayoutPosition();
            if (payload.equals("1")) {
                if (bean.isGameHead()) {
                    if (headAnimation != null) {
                        headAnimation.stop();
                    }
                    holder.getView(R.id.iv_game_head).clearAnimation();
                    holder.getView(R.id.iv_game_head).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_game_head).setVisibility(View.VISIBLE);
                    headAnimation = (AnimationDrawable) holder.getView(R.id.iv_game_head).getBackground();
                    headAnimation.start();
                }
            }
        } else {
            super.convert(holder, bean, payloads);
        }

    }
}
