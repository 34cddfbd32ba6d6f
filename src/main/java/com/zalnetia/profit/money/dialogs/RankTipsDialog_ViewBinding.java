/*
 * Binds RankTipsDialog.tv_rules to the TextView with id tv_rules inside the given source view, and
 * sets it back to null on unbind.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class RankTipsDialog_ViewBinding implements Unbinder {
  public RankTipsDialog target;

  @UiThread
  public RankTipsDialog_ViewBinding(RankTipsDialog target, View source) {
    this.target = target;

    target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTipsDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rules = null;
  }
}
