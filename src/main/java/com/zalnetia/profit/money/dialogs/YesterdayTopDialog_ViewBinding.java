/*
 * Assigns YesterdayTopDialog's seven public view fields from the inflated layout and nulls them on
 * unbind. Each lookup uses Utils.findRequiredViewAsType, which throws if the id is absent or the
 * view is not of the given class. The string argument names the field in that error. unbind clears
 * target first, then drops each view reference so the fragment stops holding the views.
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

public class YesterdayTopDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  public YesterdayTopDialog target;

  @UiThread
  public YesterdayTopDialog_ViewBinding(YesterdayTopDialog target, View source) {
    this.target = target;

    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.iv_coin_icon1 = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon1, "field 'iv_coin_icon1'", ImageView.class);
    target.tv_coin_num = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tv_coin_num'", TextView.class);
    target.iv_pay_type = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'iv_pay_type'", ImageView.class);
    target.but_ok = Utils.findRequiredViewAsType(source, R.id.but_ok, "field 'but_ok'", Button.class);
    target.tv_rank_coin = Utils.findRequiredViewAsType(source, R.id.tv_rank_coin, "field 'tv_rank_coin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YesterdayTopDialog target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_nick = null;
    target.iv_coin_icon1 = null;
    target.tv_coin_num = null;
    target.iv_pay_type = null;
    target.but_ok = null;
    target.tv_rank_coin = null;
  }
}
