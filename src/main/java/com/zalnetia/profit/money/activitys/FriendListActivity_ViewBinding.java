/*
 * Binding class that ButterKnife pairs with FriendListActivity. The constructor looks up the
 * toolbar and the list in the given view and writes them into the activity's fields, and unbind
 * sets both back to null. findRequiredViewAsType fails with a message naming the field when a view
 * is missing or of the wrong type. A second unbind throws, because target is cleared on the first.
 */
package com.zalnetia.profit.money.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class FriendListActivity_ViewBinding implements Unbinder {
  public FriendListActivity target;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target, View source) {
    this.target = target;

    target.m_toolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'm_toolbar'", Toolbar.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_toolbar = null;
    target.rv_list = null;
  }
}
