/*
 * Binding class that ButterKnife pairs with GameWebActivity. The constructor looks up the toolbar,
 * the web container root, the share icon and the status spacer in the given view and writes them
 * into the activity's public fields, and unbind nulls all four. The first three are also checked
 * against their expected classes, while the spacer is taken as a plain View. A missing view makes
 * the lookup fail with a message naming the field, and a second unbind throws
 * IllegalStateException because target is cleared on the first.
 */
package com.zalnetia.profit.money.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class GameWebActivity_ViewBinding implements Unbinder {
  public GameWebActivity target;

  @UiThread
  public GameWebActivity_ViewBinding(GameWebActivity target, View source) {
    this.target = target;

    target.m_toolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'm_toolbar'", Toolbar.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.iv_right_share = Utils.findRequiredViewAsType(source, R.id.iv_right_share, "field 'iv_right_share'", ImageView.class);
    target.status_view = Utils.findRequiredView(source, R.id.status_view, "field 'status_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_toolbar = null;
    target.ll_root = null;
    target.iv_right_share = null;
    target.status_view = null;
  }
}
