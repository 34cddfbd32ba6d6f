/*
 * Binds the task list: each MissionConfigBean.TaskBean row gets a label with its target count in
 * red, a progress bar and a status button. Progress is read from the shared AppState.userInfo
 * counters, which must be loaded before rows bind. Taps on the button reach onProgressClick or
 * onRewardClick, which forward to the TaskClickListener given through setOnTaskClickListener.
 */
package com.zalnetia.profit.money.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.StrokeTextView;
import com.zalnetia.profit.money.entitys.MissionConfigBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

import unnamed.AppState;
import unnamed.DisplayUtil;
import unnamed.ResourceUtils;
import unnamed.TaskClickListener;

public class TaskAdapter extends EasyRVAdapter<MissionConfigBean.TaskBean> {

    /**
     * Null until setOnTaskClickListener is called.
     */
    public TaskClickListener listener;
    /**
     * A value of 1 makes binds read getAlp_count and getLevel, and any other value reads
     * getTlp_count and getToday_level. The value is also passed back through onGetClick.
     */
    public int type;

    public TaskAdapter(Context context, List<MissionConfigBean.TaskBean> data, int type) {
        super(context, data, R.layout.item_task_layout);
        this.type = type;
    }

    @Override
    public void g(EasyRVHolder viewHolder, int position, MissionConfigBean.TaskBean item) {
        SpannableString ss;
        int state;
        int num;
        // The task kind is matched by substring in this order, so a name holding both "sign" and
        // "lp" is treated as sign. A name matching none of them falls through to the level branch.
        // Each branch sets num, the label and a state code: 1 for sign, 2 for lp, 4 for
        // watch_video and 3 otherwise.
        if (item.getName().contains("sign")) {
            num = AppState.userInfo.getSign_days();
            String content = e.getString(R.string.main_menu02) + item.getCount() + e.getString(R.string.turntable05);
            ss = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(e, R.color.red));
            // The red span covers only the count between the prefix and the suffix. With a
            // 4-character prefix, count 7 and a 3-character suffix, the content is 8 characters
            // and the span runs from 4 to 5.
            ss.setSpan(span, e.getString(R.string.main_menu02).length(), content.length() - e.getString(R.string.turntable05).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            state = 1;
        } else if (item.getName().contains("lp")) {
            if (this.type == 1) {
                num = AppState.userInfo.getAlp_count();
            } else {
                num = AppState.userInfo.getTlp_count();
            }
            String content = e.getString(R.string.roulette_draw) + item.getCount() + e.getString(R.string.turntable05);
            ss = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(e, R.color.red));
            ss.setSpan(span, e.getString(R.string.roulette_draw).length(), content.length() - e.getString(R.string.turntable05).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            state = 2;
        } else if (item.getName().contains("watch_video")) {
            num = AppState.userInfo.getToday_watch_video_count();
            String content = e.getString(R.string.watch) + item.getCount() + e.getString(R.string.num_video);
            ss = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(e, R.color.red));
            ss.setSpan(span, e.getString(R.string.watch).length(), content.length() - e.getString(R.string.num_video).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            state = 4;
        } else {
            if (this.type == 1) {
                num = AppState.userInfo.getLevel();
            } else {
                num = AppState.userInfo.getToday_level();
            }
            String content = e.getString(R.string.through) + item.getCount() + e.getString(R.string.num_pass);
            ss = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(e, R.color.red));
            ss.setSpan(span, e.getString(R.string.through).length(), content.length() - e.getString(R.string.num_pass).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            state = 3;
        }

        TextView item_task_name_tv = viewHolder.getView(R.id.task_name_tv);
        item_task_name_tv.setText(ss);

        viewHolder.f(R.id.task_coin_tv, "+" + item.getScore());
        viewHolder.h(R.id.task_coin_tv, false);
        StrokeTextView item_task_pro_tv = viewHolder.getView(R.id.task_pro_tv);
        ImageView item_task_pro_iv = viewHolder.getView(R.id.task_pro_iv);
        StrokeTextView itemcoin = viewHolder.getView(R.id.task_state);
        final RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) item_task_pro_iv.getLayoutParams();

        // The bar's width is held in its layout params. It is set to zero first so a reused row
        // does not keep a previous width, and each status branch then sets its own.
        ll.width = 0;
        item_task_pro_iv.setLayoutParams(ll);
        viewHolder.c(R.id.hb_icon, ResourceUtils.getIconRes(9));
        // Status 1 means the task is still in progress: the bar shows num out of count, and the
        // button forwards state to onProgressClick.
        if (item.getStatus() == 1) {
            viewHolder.c(R.id.rl_state, R.mipmap.btn_task_finish);
            viewHolder.f(R.id.task_state, e.getString(R.string.to_complete));
            itemcoin.setmStrokeColor(e.getResources().getColor(R.color.task_blue));
            item_task_pro_tv.setText(num + "/" + item.getCount());
            // The width is a percentage of count, so num 3 of count 10 passes 30 to percentToPx.
            ll.width = DisplayUtil.percentToPx(100 * ((float) num / (float) item.getCount()));
            item_task_pro_iv.setLayoutParams(ll);
            // state and position can be captured because each is assigned once on every path,
            // which makes them effectively final. The lambda keeps the values from this bind.
            viewHolder.e(R.id.task_state, (view)->{
                        onProgressClick(state, view);
                    });
            viewHolder.getView(R.id.tv_ad).setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            viewHolder.c(R.id.rl_state, R.mipmap.btn_task_lq);
            viewHolder.f(R.id.task_state, e.getString(R.string.get));
            itemcoin.setmStrokeColor(e.getResources().getColor(R.color.task_red));
            item_task_pro_tv.setText(item.getCount() + "/" + item.getCount());
            ll.width = DisplayUtil.percentToPx(100);
            item_task_pro_iv.setLayoutParams(ll);
            viewHolder.e(R.id.task_state, (view)->{
                        onRewardClick(position, item, view);
                    }
                  );
            viewHolder.getView(R.id.tv_ad).setVisibility(View.VISIBLE);
        } else {
            viewHolder.c(R.id.rl_state, R.mipmap.btn_task_ylq);
            viewHolder.f(R.id.task_state, e.getString(R.string.finish));
            itemcoin.setmStrokeColor(e.getResources().getColor(R.color.task_gray));
            item_task_pro_tv.setText(item.getCount() + "/" + item.getCount());
            ll.width = DisplayUtil.percentToPx(100);
            item_task_pro_iv.setLayoutParams(ll);
            viewHolder.getView(R.id.tv_ad).setVisibility(View.GONE);
        }
    }

    private void onProgressClick(int state, View view) {
        // Clicks are dropped until setOnTaskClickListener supplies a listener.
        if (listener != null) {
            listener.onGoClick(state);
        }
    }

    /**
     * Passes the adapter's type together with the bound position and item, so one listener can
     * serve adapters of either type.
     */
    private void onRewardClick(int position, MissionConfigBean.TaskBean item, View view) {
        if (listener != null) {
            listener.onGetClick(this.type, position, item);
        }
    }

    /**
     * Calling this again replaces the listener. Later taps use the new one, because the click
     * methods read the field at the time of the click.
     */
    public void setOnTaskClickListener(TaskClickListener listener) {
        this.listener = listener;
    }
}
