/*
 * ButterKnife binder that sets AboutUsDialog.tvRules from the source view and clears it on unbind.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class AboutUsDialog_ViewBinding implements Unbinder {
  public AboutUsDialog target;

  @UiThread
  public AboutUsDialog_ViewBinding(AboutUsDialog target, View source) {
    this.target = target;

    // Throws if tv_rules is missing or is not a TextView.
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsDialog target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRules = null;
  }
}
