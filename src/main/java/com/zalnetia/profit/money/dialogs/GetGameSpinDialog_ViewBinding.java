/*
 * Assigns GetGameSpinDialog's close button, spin count text and go button from the source view,
 * and nulls the three fields on unbind. Each view is found by id and checked against its expected
 * class. Unbind clears target first, so a second call throws IllegalStateException.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class GetGameSpinDialog_ViewBinding implements Unbinder {
  public GetGameSpinDialog target;

  @UiThread
  public GetGameSpinDialog_ViewBinding(GetGameSpinDialog target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_spin_num = Utils.findRequiredViewAsType(source, R.id.tv_spin_num, "field 'tv_spin_num'", TextView.class);
    target.but_go_get = Utils.findRequiredViewAsType(source, R.id.but_go_get, "field 'but_go_get'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetGameSpinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tv_spin_num = null;
    target.but_go_get = null;
  }
}
