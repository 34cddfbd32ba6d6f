/*
 * Binds InviteQRDialog to its layout: the constructor looks up seven required views in the given
 * root and assigns them to the dialog's fields, and unbind sets those same fields back to null. No
 * click listeners are wired here, so the dialog sets its own handlers in setupViews.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteQRDialog_ViewBinding implements Unbinder {
    public InviteQRDialog target;


    @UiThread
    public InviteQRDialog_ViewBinding(InviteQRDialog target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
        // with the quoted text naming the field.
        target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
        target.tv_my_code = Utils.findRequiredViewAsType(source, R.id.tv_my_code, "field 'tv_my_code'", TextView.class);
        target.tv_qr_get = Utils.findRequiredViewAsType(source, R.id.tv_qr_get, "field 'tv_qr_get'", TextView.class);
        target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.but_save = Utils.findRequiredViewAsType(source, R.id.but_save, "field 'but_save'", TextView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteQRDialog target = this.target;
        // Clearing target before the fields means a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_qr = null;
        target.tv_my_code = null;
        target.tv_qr_get = null;
        target.civ_head = null;
        target.tv_nick = null;
        target.but_save = null;
        target.ll_root = null;

    }
}
