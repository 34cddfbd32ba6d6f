/*
 * Binds GetCoin24Dialog's view fields to views of its inflated layout and clears them again. The
 * constructor looks up each of the nine ids in source and assigns the view to the matching public
 * field. unbind nulls those same fields and drops the target, so a binding can be released only
 * once.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.customView.StrokeTextView;

public class GetCoin24Dialog_ViewBinding implements Unbinder {
  public GetCoin24Dialog target;

  @UiThread
  public GetCoin24Dialog_ViewBinding(GetCoin24Dialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view is not of the given
    // class; the field description string is used in that error message.
    target.rl_remind_me = Utils.findRequiredViewAsType(source, R.id.rl_remind_me, "field 'rl_remind_me'", RelativeLayout.class);
    target.getRedBagRl = Utils.findRequiredViewAsType(source, R.id.getRedBagRl, "field 'getRedBagRl'", FrameLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_day_time = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tv_day_time'", CountdownView.class);
    target.stv_get = Utils.findRequiredViewAsType(source, R.id.stv_get, "field 'stv_get'", StrokeTextView.class);
    target.tv_tx_paypal = Utils.findRequiredViewAsType(source, R.id.tv_tx_paypal, "field 'tv_tx_paypal'", TextView.class);
    target.iv_coin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'iv_coin'", ImageView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.closeIv, "field 'closeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoin24Dialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_remind_me = null;
    target.getRedBagRl = null;
    target.ll_time = null;
    target.tv_day_time = null;
    target.stv_get = null;
    target.tv_tx_paypal = null;
    target.iv_coin = null;
    target.tv_coin = null;
    target.closeIv = null;
  }
}
