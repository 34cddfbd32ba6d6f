/*
 * Binds InviteTipsDialog's tv_rules view from the source view and clears it on unbind; a second
 * unbind throws.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class InviteTipsDialog_ViewBinding implements Unbinder {
  public InviteTipsDialog target;

  @UiThread
  public InviteTipsDialog_ViewBinding(InviteTipsDialog target, View source) {
    this.target = target;

    // Throws if tv_rules is missing from the layout or is not a TextView.
    target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rules = null;
  }
}
