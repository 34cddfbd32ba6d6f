/*
 * Binds the eleven annotated view fields of LeaderboardDialog to views found in the inflated
 * layout, and clears them again on unbind. Each lookup requires the id to exist in the source view
 * with the declared type. A layout missing one of them therefore fails while the binding is built,
 * not later inside the dialog.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zalnetia.profit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderboardDialog_ViewBinding implements Unbinder {
  public LeaderboardDialog target;

  @UiThread
  public LeaderboardDialog_ViewBinding(LeaderboardDialog target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.closeIv, "field 'closeIv'", ImageView.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    // The countdown and the list are checked against their library types, CountdownView and
    // RecyclerView, so a plain view under either id fails the lookup.
    target.tv_2day_time = Utils.findRequiredViewAsType(source, R.id.tv_2day_time, "field 'tv_2day_time'", CountdownView.class);
    target.iv_rank_pay = Utils.findRequiredViewAsType(source, R.id.iv_rank_pay, "field 'iv_rank_pay'", ImageView.class);
    target.tv_rank_coin = Utils.findRequiredViewAsType(source, R.id.tv_rank_coin, "field 'tv_rank_coin'", TextView.class);
    target.rv_rank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rv_rank'", RecyclerView.class);
    target.tv_my_rank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tv_my_rank'", TextView.class);
    target.civ_my_haed = Utils.findRequiredViewAsType(source, R.id.civ_my_haed, "field 'civ_my_haed'", CircleImageView.class);
    target.tv_my_nick = Utils.findRequiredViewAsType(source, R.id.tv_my_nick, "field 'tv_my_nick'", TextView.class);
    target.tv_my_get_coin = Utils.findRequiredViewAsType(source, R.id.tv_my_get_coin, "field 'tv_my_get_coin'", TextView.class);
    target.iv_my_coin = Utils.findRequiredViewAsType(source, R.id.iv_my_coin, "field 'iv_my_coin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderboardDialog target = this.target;
    // A second unbind throws because target was already cleared. @CallSuper obliges overriding
    // subclasses to call this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the dialog drop its references to the views once unbound, so the
    // fields must not be used afterwards.
    target.closeIv = null;
    target.iv_tips = null;
    target.tv_2day_time = null;
    target.iv_rank_pay = null;
    target.tv_rank_coin = null;
    target.rv_rank = null;
    target.tv_my_rank = null;
    target.civ_my_haed = null;
    target.tv_my_nick = null;
    target.tv_my_get_coin = null;
    target.iv_my_coin = null;
  }
}
