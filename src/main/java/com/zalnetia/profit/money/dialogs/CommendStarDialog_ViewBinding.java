/*
 * Binds the dialog's two view fields by ID from the inflated layout and clears them again on
 * unbind. Calling unbind a second time throws.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class CommendStarDialog_ViewBinding implements Unbinder {
    public CommendStarDialog target;

    @UiThread
    public CommendStarDialog_ViewBinding(CommendStarDialog target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the ID is missing or the view has
        // a different type.
        target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", RatingBar.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommendStarDialog target = this.target;
        // The target is cleared first, so a repeated unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rb_star = null;
        target.iv_close = null;
    }
}
