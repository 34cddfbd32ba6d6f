/*
 * Binds LimitTipsDialog's tv_rules field to the view with that id, and clears it on unbind.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class LimitTipsDialog_ViewBinding implements Unbinder {
  public LimitTipsDialog target;

  @UiThread
  public LimitTipsDialog_ViewBinding(LimitTipsDialog target, View source) {
    this.target = target;

    target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitTipsDialog target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rules = null;
  }
}
