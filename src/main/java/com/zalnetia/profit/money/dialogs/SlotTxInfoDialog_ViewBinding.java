/*
 * Butter Knife binding for SlotTxInfoDialog. It looks up the payment icon, confirm button, email
 * field and close icon by id and casts each to the declared field type, so the layout's view
 * classes must match ImageView, TextView, EditText and ImageView. unbind nulls all four fields and
 * the target, and must not be called twice.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class SlotTxInfoDialog_ViewBinding implements Unbinder {
  public SlotTxInfoDialog target;

  @UiThread
  public SlotTxInfoDialog_ViewBinding(SlotTxInfoDialog target, View source) {
    this.target = target;

    target.iv_pay_icon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'iv_pay_icon'", ImageView.class);
    target.but_qd = Utils.findRequiredViewAsType(source, R.id.but_qd, "field 'but_qd'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlotTxInfoDialog target = this.target;
    // Clearing target first makes a repeated unbind throw rather than touching a dialog that is
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pay_icon = null;
    target.but_qd = null;
    target.et_email = null;
    target.iv_close = null;
  }
}
