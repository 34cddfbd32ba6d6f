/*
 * Implements ButterKnife's Unbinder for the dialog. The constructor looks up the close icon and
 * the history list in the source view and stores them in the target's fields, and unbind clears
 * those fields. unbind works only once: a second call finds target null and throws.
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

public class InviteWithDrawHistoryDialog_ViewBinding implements Unbinder {
  public InviteWithDrawHistoryDialog target;

  @UiThread
  public InviteWithDrawHistoryDialog_ViewBinding(InviteWithDrawHistoryDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.closeIv, "field 'closeIv'", ImageView.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteWithDrawHistoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.closeIv = null;
    target.rv_history = null;
  }
}
