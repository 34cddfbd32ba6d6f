/*
 * Connects GameListFragment's five view fields to the views inside a given root: the constructor
 * looks each one up by id and type, and unbind clears them again.
 */
package com.zalnetia.profit.money.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class GameListFragment_ViewBinding implements Unbinder {
    public GameListFragment target;

    @UiThread
    public GameListFragment_ViewBinding(GameListFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type, and the
        // message names the field.
        target.hbRl = Utils.findRequiredViewAsType(source, R.id.hbRl, "field 'hbRl'", RelativeLayout.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
        target.iv_pay_c_type = Utils.findRequiredViewAsType(source, R.id.iv_pay_c_type, "field 'iv_pay_c_type'", ImageView.class);
        target.hbMoneyTv = Utils.findRequiredViewAsType(source, R.id.hbMoneyTv, "field 'hbMoneyTv'", TextView.class);
        target.rv_game_list = Utils.findRequiredViewAsType(source, R.id.rv_game_list, "field 'rv_game_list'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GameListFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.hbRl = null;
        target.iv_2 = null;
        target.iv_pay_c_type = null;
        target.hbMoneyTv = null;
        target.rv_game_list = null;
    }
}
