/*
 * Connects each annotated view field of KeepGoingDialog to its view in the inflated layout, and
 * releases them later. The constructor looks up every id in the given source view and fails at
 * once if a view is missing or has the wrong type. unbind nulls all the fields again, so the
 * dialog no longer holds the views.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class KeepGoingDialog_ViewBinding implements Unbinder {
  public KeepGoingDialog target;

  @UiThread
  public KeepGoingDialog_ViewBinding(KeepGoingDialog target, View source) {
    this.target = target;

    // The description string names the field in the error raised when this lookup fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_rank_num = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tv_rank_num'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.iv_coin_icon1 = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon1, "field 'iv_coin_icon1'", ImageView.class);
    target.tv_coin_num = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tv_coin_num'", TextView.class);
    target.iv_coin_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon2, "field 'iv_coin_icon2'", ImageView.class);
    target.tv_in_rank_need = Utils.findRequiredViewAsType(source, R.id.tv_in_rank_need, "field 'tv_in_rank_need'", TextView.class);
    target.but_keep_going = Utils.findRequiredViewAsType(source, R.id.but_keep_going, "field 'but_keep_going'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    // @CallSuper obliges subclasses that override this to call it.
    KeepGoingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the dialog's view fields are null, so they must not be touched once
    // unbound.
    target.tv_title = null;
    target.tv_rank_num = null;
    target.civ_head = null;
    target.tv_nick = null;
    target.iv_coin_icon1 = null;
    target.tv_coin_num = null;
    target.iv_coin_icon2 = null;
    target.tv_in_rank_need = null;
    target.but_keep_going = null;
  }
}
