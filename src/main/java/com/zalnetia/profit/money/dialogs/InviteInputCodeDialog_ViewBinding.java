/*
 * Connects InviteInputCodeDialog to its layout: the constructor looks up et_code and tv_qd in the
 * given root view and sends tv_qd clicks through a debouncing listener to onViewClicked. unbind
 * undoes this, clearing both fields and the listener, and can run only once.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class InviteInputCodeDialog_ViewBinding implements Unbinder {
    public InviteInputCodeDialog target;

    public View tvQdView;

    @UiThread
    public InviteInputCodeDialog_ViewBinding(InviteInputCodeDialog target, View source) {
        this.target = target;

        View view;
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // Required lookup: ButterKnife throws when the id is absent, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_qd, "field 'tv_qd' and method 'onViewClicked'");
        target.tv_qd = Utils.castView(view, R.id.tv_qd, "field 'tv_qd'", TextView.class);
        tvQdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteInputCodeDialog target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_code = null;
        target.tv_qd = null;

        tvQdView.setOnClickListener(null);
        tvQdView = null;
    }
}
