/*
 * Connects InviteShareDialog to its layout. The constructor looks up each required view in the
 * source view, casts it and stores it in the dialog's public field. For the five share rows it
 * also installs a debouncing click listener that forwards to onViewClicked. Those five views are
 * kept here so unbind can remove their listeners; unbind then nulls the dialog's fields and the
 * stored views, and it can run only once.
 */
package com.zalnetia.profit.money.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;

public class InviteShareDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to detect that the bindings were already cleared.
   */
  public InviteShareDialog target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the four view
   * fields below.
   */
  public View viewShareFacebook;

  public View viewShareMore;

  public View viewShareLink;

  public View viewShareQrLink;

  public View viewShareWhatsapp;

  @UiThread
  public InviteShareDialog_ViewBinding(final InviteShareDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message raised when the id is missing
    // from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_share_facebook, "field 'll_share_facebook' and method 'onViewClicked'");
    target.ll_share_facebook = Utils.castView(view, R.id.ll_share_facebook, "field 'll_share_facebook'", LinearLayout.class);
    viewShareFacebook = view;
    // DebouncingOnClickListener ignores taps that follow an accepted one too closely, so a quick
    // double tap does not start the same share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_more, "field 'll_share_more' and method 'onViewClicked'");
    target.ll_share_more = Utils.castView(view, R.id.ll_share_more, "field 'll_share_more'", LinearLayout.class);
    viewShareMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_link, "field 'll_share_link' and method 'onViewClicked'");
    target.ll_share_link = Utils.castView(view, R.id.ll_share_link, "field 'll_share_link'", LinearLayout.class);
    viewShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qr_link, "field 'll_share_qr_link' and method 'onViewClicked'");
    target.ll_share_qr_link = Utils.castView(view, R.id.ll_share_qr_link, "field 'll_share_qr_link'", LinearLayout.class);
    viewShareQrLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are found and cast in one step, and they are not stored in this
    // object.
    target.tv_invite_tip = Utils.findRequiredViewAsType(source, R.id.tv_invite_tip, "field 'tv_invite_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_whatsapp, "field 'll_share_whatsapp' and method 'onViewClicked'");
    target.ll_share_whatsapp = Utils.castView(view, R.id.ll_share_whatsapp, "field 'll_share_whatsapp'", LinearLayout.class);
    viewShareWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_share_01 = Utils.findRequiredViewAsType(source, R.id.iv_share_01, "field 'iv_share_01'", ImageView.class);
    target.tv_share_01 = Utils.findRequiredViewAsType(source, R.id.tv_share_01, "field 'tv_share_01'", TextView.class);
    target.rl_messenger = Utils.findRequiredViewAsType(source, R.id.rl_messenger, "field 'rl_messenger'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteShareDialog target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_share_facebook = null;
    target.ll_share_more = null;
    target.ll_share_link = null;
    target.ll_share_qr_link = null;
    target.tv_invite_tip = null;
    target.ll_share_whatsapp = null;
    target.iv_share_01 = null;
    target.tv_share_01 = null;
    target.rl_messenger = null;

    // Removing each listener drops the anonymous listener's reference to the dialog, so these
    // views no longer keep the dialog reachable.
    viewShareFacebook.setOnClickListener(null);
    viewShareFacebook = null;
    viewShareMore.setOnClickListener(null);
    viewShareMore = null;
    viewShareLink.setOnClickListener(null);
    viewShareLink = null;
    viewShareQrLink.setOnClickListener(null);
    viewShareQrLink = null;
    viewShareWhatsapp.setOnClickListener(null);
    viewShareWhatsapp = null;
  }
}
