/*
 * Binds a PlayGameSpinDialog's four view fields to views in a given source view, and clears them
 * again on unbind. The constructor looks up each field by its id and the expected view type. It
 * fills the fields on the target in place, so the target can use them once construction returns.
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

public class PlayGameSpinDialog_ViewBinding implements Unbinder {
  public PlayGameSpinDialog target;

  @UiThread
  public PlayGameSpinDialog_ViewBinding(PlayGameSpinDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_spin_tip = Utils.findRequiredViewAsType(source, R.id.tv_spin_tip, "field 'tv_spin_tip'", TextView.class);
    target.tv_spin_num = Utils.findRequiredViewAsType(source, R.id.tv_spin_num, "field 'tv_spin_num'", TextView.class);
    target.but_go_get = Utils.findRequiredViewAsType(source, R.id.but_go_get, "field 'but_go_get'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayGameSpinDialog target = this.target;
    // unbind works only once: the first call nulls this.target, so any later call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tv_spin_tip = null;
    target.tv_spin_num = null;
    target.but_go_get = null;
  }
}
