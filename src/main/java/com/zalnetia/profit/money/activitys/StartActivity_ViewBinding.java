/*
 * Binds StartActivity's six views from the inflated layout onto its public fields and clears them
 * on unbind. Every lookup is required, so a missing id or a wrong view type throws during binding.
 * unbind nulls target first and throws if it is called a second time.
 */
package com.zalnetia.profit.money.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class StartActivity_ViewBinding implements Unbinder {
    public StartActivity target;

    @UiThread
    public StartActivity_ViewBinding(StartActivity target, View source) {
        // Kept until unbind; a null value here is how a repeat call is detected.
        this.target = target;

        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.but_start = Utils.findRequiredViewAsType(source, R.id.but_start, "field 'but_start'", RelativeLayout.class);
        target.my_progress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'my_progress'", ProgressBar.class);
        target.tv_bom_xy = Utils.findRequiredViewAsType(source, R.id.tv_bom_xy, "field 'tv_bom_xy'", TextView.class);
        target.tv_lod = Utils.findRequiredViewAsType(source, R.id.tv_lod, "field 'tv_lod'", TextView.class);
        target.rl_pos = Utils.findRequiredViewAsType(source, R.id.rl_pos, "field 'rl_pos'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the two lists must stay in step.
        target.iv_icon = null;
        target.but_start = null;
        target.my_progress = null;
        target.tv_bom_xy = null;
        target.tv_lod = null;
        target.rl_pos = null;
    }
}
