/*
 * Binds and releases TxHistoryTipsDialog's tv_rules view for ButterKnife. The constructor looks it
 * up in source, and Utils.findRequiredViewAsType fails when the view is missing or not a TextView.
 * unbind clears both the view and target, and a second unbind throws IllegalStateException.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class TxHistoryTipsDialog_ViewBinding implements Unbinder {
    public TxHistoryTipsDialog target;

    @UiThread
    public TxHistoryTipsDialog_ViewBinding(TxHistoryTipsDialog target, View source) {
        this.target = target;
        target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TxHistoryTipsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tv_rules = null;
        }
    }
}
