/*
 * Binds three views of a GetSlotCoinSuccessDialog from a source view into that dialog's fields,
 * and later clears them. The constructor looks up each id with ButterKnife's required-view helper.
 * unbind nulls the same three fields, so the dialog holds no views after it.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class GetSlotCoinSuccessDialog_ViewBinding implements Unbinder {
  public GetSlotCoinSuccessDialog target;

  @UiThread
  public GetSlotCoinSuccessDialog_ViewBinding(GetSlotCoinSuccessDialog target, View source) {
    this.target = target;

    target.tv_get_coin = Utils.findRequiredViewAsType(source, R.id.tv_get_coin, "field 'tv_get_coin'", TextView.class);
    target.but_get = Utils.findRequiredViewAsType(source, R.id.but_get, "field 'but_get'", RelativeLayout.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.closeIv, "field 'closeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetSlotCoinSuccessDialog target = this.target;
    // The first unbind sets target to null, so any second call fails here instead of quietly
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_coin = null;
    target.but_get = null;
    target.closeIv = null;
  }
}
