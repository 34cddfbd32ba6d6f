/*
 * Assigns GetGameCoinSuccessDialog's two view fields from the source view by id and type, and
 * nulls them again on unbind. Unbinding a second time throws IllegalStateException because target
 * is already cleared.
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

public class GetGameCoinSuccessDialog_ViewBinding implements Unbinder {
  public GetGameCoinSuccessDialog target;

  @UiThread
  public GetGameCoinSuccessDialog_ViewBinding(GetGameCoinSuccessDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class.
    target.tv_get_coin = Utils.findRequiredViewAsType(source, R.id.tv_get_coin, "field 'tv_get_coin'", TextView.class);
    target.but_get = Utils.findRequiredViewAsType(source, R.id.but_get, "field 'but_get'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetGameCoinSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_coin = null;
    target.but_get = null;
  }
}
