/*
 * Binds the slot screen's views from an inflated layout onto SlotActivity's public fields, and
 * later clears them. The constructor looks up each id under source and casts the view to the
 * field's declared type. unbind drops the activity reference first and then nulls every field it
 * set, so the views are no longer held once the screen goes away. A binding can be unbound only
 * once: a second call finds target null and throws.
 */
package com.zalnetia.profit.money.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerView;
import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.AutoPollRecyclerView;
import com.zalnetia.profit.money.customView.BitmapScrollPicker;
import com.zalnetia.profit.money.customView.SlotMachine;

import de.hdodenhof.circleimageview.CircleImageView;

public class SlotActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind, then null; a null value here is how a repeated
     * unbind is detected.
     */
    public SlotActivity target;

    /**
     * Runs on the UI thread. Every lookup is required: ButterKnife's Utils throws if an id is
     * missing under source or the view is not of the requested class, and puts the quoted field
     * name in its message. A layout without one of these ids therefore fails here rather than
     * leaving a field null.
     */
    @UiThread
    public SlotActivity_ViewBinding(SlotActivity target, View source) {
        this.target = target;

        target.m_toolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'm_toolbar'", Toolbar.class);
        target.slotmachine = Utils.findRequiredViewAsType(source, R.id.slotmachine, "field 'slotmachine'", SlotMachine.class);
        target.btn_play = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btn_play'", RelativeLayout.class);
        target.rl_anim_root = Utils.findRequiredViewAsType(source, R.id.rl_anim_root, "field 'rl_anim_root'", RelativeLayout.class);
        target.slot_view_01 = Utils.findRequiredViewAsType(source, R.id.slot_view_01, "field 'slot_view_01'", BitmapScrollPicker.class);
        target.slot_view_02 = Utils.findRequiredViewAsType(source, R.id.slot_view_02, "field 'slot_view_02'", BitmapScrollPicker.class);
        target.slot_view_03 = Utils.findRequiredViewAsType(source, R.id.slot_view_03, "field 'slot_view_03'", BitmapScrollPicker.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TickerView.class);
        target.iv_slot_tip = Utils.findRequiredViewAsType(source, R.id.iv_slot_tip, "field 'iv_slot_tip'", ImageView.class);
        target.tv_fake_coin = Utils.findRequiredViewAsType(source, R.id.tv_fake_coin, "field 'tv_fake_coin'", TickerView.class);
        target.civ_user = Utils.findRequiredViewAsType(source, R.id.civ_user, "field 'civ_user'", CircleImageView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.rv_card = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rv_card'", RecyclerView.class);
        target.rv_tx = Utils.findRequiredViewAsType(source, R.id.rv_tx, "field 'rv_tx'", RecyclerView.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
        target.tv_spin_num = Utils.findRequiredViewAsType(source, R.id.tv_spin_num, "field 'tv_spin_num'", TextView.class);
        target.ll_coin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'll_coin'", LinearLayout.class);
        target.rl_coin_anim = Utils.findRequiredViewAsType(source, R.id.rl_coin_anim, "field 'rl_coin_anim'", RelativeLayout.class);
        // status_view is looked up without a cast, so any View type in the layout is accepted.
        target.status_view = Utils.findRequiredView(source, R.id.status_view, "field 'status_view'");
        target.rv_prize = Utils.findRequiredViewAsType(source, R.id.rv_prize, "field 'rv_prize'", AutoPollRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SlotActivity target = this.target;
        // Copying the field into a local before clearing it lets the nulling below go on after
        // this.target is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound. A view added to the constructor needs a
        // matching line here, or it stays referenced after unbind.
        target.m_toolbar = null;
        target.slotmachine = null;
        target.btn_play = null;
        target.rl_anim_root = null;
        target.slot_view_01 = null;
        target.slot_view_02 = null;
        target.slot_view_03 = null;
        target.tv_balance = null;
        target.iv_slot_tip = null;
        target.tv_fake_coin = null;
        target.civ_user = null;
        target.tv_user = null;
        target.rv_card = null;
        target.rv_tx = null;
        target.iv_top = null;
        target.tv_spin_num = null;
        target.ll_coin = null;
        target.rl_coin_anim = null;
        target.status_view = null;
        target.rv_prize = null;
    }
}
