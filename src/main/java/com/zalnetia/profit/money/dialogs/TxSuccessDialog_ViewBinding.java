/*
 * Connects TxSuccessDialog's two public view fields to views in the inflated layout and clears
 * them again on unbind. The constructor throws if an id is missing or the view has the wrong type.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class TxSuccessDialog_ViewBinding implements Unbinder {
  public TxSuccessDialog target;

  @UiThread
  public TxSuccessDialog_ViewBinding(TxSuccessDialog target, View source) {
    this.target = target;

    target.rl_go_google = Utils.findRequiredViewAsType(source, R.id.rl_go_google, "field 'rl_go_google'", RelativeLayout.class);
    target.tv_next_time = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tv_next_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxSuccessDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_go_google = null;
    target.tv_next_time = null;
  }
}
