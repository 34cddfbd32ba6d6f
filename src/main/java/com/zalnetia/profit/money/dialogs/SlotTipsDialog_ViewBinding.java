/*
 * Butter Knife binding for SlotTipsDialog. The constructor looks up the close icon and the
 * RecyclerView in the source view and writes them into the dialog's fields. unbind nulls those
 * fields and this binding's own target reference, so it may run only once.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class SlotTipsDialog_ViewBinding implements Unbinder {
  public SlotTipsDialog target;

  @UiThread
  public SlotTipsDialog_ViewBinding(SlotTipsDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlotTipsDialog target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.rv_list = null;
  }
}
