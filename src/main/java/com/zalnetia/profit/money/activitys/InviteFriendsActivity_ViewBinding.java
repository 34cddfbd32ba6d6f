/*
 * Binds the fields of InviteFriendsActivity to views found by resource id under a source View, and
 * sends clicks on eleven of those views to the activity's single onViewClicked method. The
 * constructor looks up each view, casts it to the field's widget type and stores it on the
 * activity. For each clickable view it also keeps the view in its own field, so that unbind can
 * detach the listener later. unbind clears every activity field, every listener and the activity
 * reference. It works only once, and a second call throws. The constructor is marked @UiThread
 * because it attaches listeners to live views.
 */
package com.zalnetia.profit.money.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnetia.profit.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind call is
   * detected.
   */
  public InviteFriendsActivity activity;

  /**
   * This and the other *View fields keep the clickable views only so unbind can remove their
   * listeners after the activity's own fields have been nulled.
   */
  public View rlTxView;

  public View ivFriendView;

  public View ivTipView;

  public View tvInviteFriendView;

  public View tvCopyCodeView;

  public View llShareFacebookView;

  public View llShareMoreView;

  public View llShareLinkView;

  public View llShareQrLinkView;

  public View butUpCodeView;

  public View llShareWhatsappView;

  /**
   * Every lookup is required, so if an id is missing from source, or a view is not of the expected
   * class, ButterKnife throws an IllegalStateException that includes the quoted description text.
   * Construction then stops partway, with only the earlier fields set.
   */
  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    this.activity = target;

    target.m_toolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'm_toolbar'", Toolbar.class);
    // One local is reused for every clickable view. Each one is found, cast, stored and given a
    // listener before the next lookup overwrites it.
    View view;
    // The description names both the field and the click method, so a lookup failure points at
    // both uses of the id.
    view = Utils.findRequiredView(source, R.id.rl_tx, "field 'rl_tx' and method 'onViewClicked'");
    target.rl_tx = Utils.castView(view, R.id.rl_tx, "field 'rl_tx'", RelativeLayout.class);
    rlTxView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click's reset has run on the main thread. That gate is shared by all such listeners, so two
    // near-simultaneous taps on different views here produce only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method and pass the clicked view. The activity can
        // therefore only tell them apart by the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step. No reference to them is kept here, so unbind only needs to null the activity
    // field.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_friend, "field 'iv_friend' and method 'onViewClicked'");
    target.iv_friend = Utils.castView(view, R.id.iv_friend, "field 'iv_friend'", ImageView.class);
    ivFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'iv_tip' and method 'onViewClicked'");
    target.iv_tip = Utils.castView(view, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    ivTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The marquee widget comes from the MarqueeView library and is bound the same way as the
    // platform widgets. The lookup fails if the layout declares a different class for this id.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.ll_friend_code = Utils.findRequiredViewAsType(source, R.id.ll_friend_code, "field 'll_friend_code'", LinearLayout.class);
    target.tv_get_num = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tv_get_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_friend, "field 'tv_invite_friend' and method 'onViewClicked'");
    target.tv_invite_friend = Utils.castView(view, R.id.tv_invite_friend, "field 'tv_invite_friend'", TextView.class);
    tvInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_my_code = Utils.findRequiredViewAsType(source, R.id.tv_my_code, "field 'tv_my_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "field 'tv_copy_code' and method 'onViewClicked'");
    target.tv_copy_code = Utils.castView(view, R.id.tv_copy_code, "field 'tv_copy_code'", TextView.class);
    tvCopyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_jl_num = Utils.findRequiredViewAsType(source, R.id.tv_jl_num, "field 'tv_jl_num'", TextView.class);
    target.rv_jl = Utils.findRequiredViewAsType(source, R.id.rv_jl, "field 'rv_jl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_facebook, "field 'll_share_facebook' and method 'onViewClicked'");
    target.ll_share_facebook = Utils.castView(view, R.id.ll_share_facebook, "field 'll_share_facebook'", LinearLayout.class);
    llShareFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_more, "field 'll_share_more' and method 'onViewClicked'");
    target.ll_share_more = Utils.castView(view, R.id.ll_share_more, "field 'll_share_more'", LinearLayout.class);
    llShareMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_link, "field 'll_share_link' and method 'onViewClicked'");
    target.ll_share_link = Utils.castView(view, R.id.ll_share_link, "field 'll_share_link'", LinearLayout.class);
    llShareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qr_link, "field 'll_share_qr_link' and method 'onViewClicked'");
    target.ll_share_qr_link = Utils.castView(view, R.id.ll_share_qr_link, "field 'll_share_qr_link'", LinearLayout.class);
    llShareQrLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_noice = Utils.findRequiredViewAsType(source, R.id.rl_noice, "field 'rl_noice'", RelativeLayout.class);
    target.iv_cantx_hand = Utils.findRequiredViewAsType(source, R.id.iv_cantx_hand, "field 'iv_cantx_hand'", ImageView.class);
    // The EditText is only bound here. No text listener is attached, so the activity reads it
    // directly, for instance when but_up_code is clicked.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.but_up_code, "field 'but_up_code' and method 'onViewClicked'");
    target.but_up_code = Utils.castView(view, R.id.but_up_code, "field 'but_up_code'", Button.class);
    butUpCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_bom_tip = Utils.findRequiredViewAsType(source, R.id.tv_bom_tip, "field 'tv_bom_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_whatsapp, "field 'll_share_whatsapp' and method 'onViewClicked'");
    target.ll_share_whatsapp = Utils.castView(view, R.id.ll_share_whatsapp, "field 'll_share_whatsapp'", LinearLayout.class);
    llShareWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four views are display-only bindings. They are still cleared in unbind, like every
    // other field set above.
    target.iv_share_01 = Utils.findRequiredViewAsType(source, R.id.iv_share_01, "field 'iv_share_01'", ImageView.class);
    target.iv_icon_mj = Utils.findRequiredViewAsType(source, R.id.iv_icon_mj, "field 'iv_icon_mj'", ImageView.class);
    target.tv_share_01 = Utils.findRequiredViewAsType(source, R.id.tv_share_01, "field 'tv_share_01'", TextView.class);
    target.rl_messenger = Utils.findRequiredViewAsType(source, R.id.rl_messenger, "field 'rl_messenger'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.activity;
    // The activity reference doubles as the "still bound" flag. Once it is null, any further
    // unbind call fails here instead of trying to clear fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before anything else is cleared. If a later step throws, the
    // binding still counts as cleared, and a retry gets the clear exception above.
    this.activity = null;

    // Nulling the activity's fields releases its hold on the view tree. Any activity code that
    // touches these fields after unbind will hit a NullPointerException.
    target.m_toolbar = null;
    target.rl_tx = null;
    target.tv_num = null;
    target.iv_friend = null;
    target.iv_tip = null;
    target.marqueeView = null;
    target.ll_friend_code = null;
    target.tv_get_num = null;
    target.tv_invite_friend = null;
    target.tv_my_code = null;
    target.tv_copy_code = null;
    target.tv_jl_num = null;
    target.rv_jl = null;
    target.ll_share_facebook = null;
    target.ll_share_more = null;
    target.ll_share_link = null;
    target.ll_share_qr_link = null;
    target.rl_noice = null;
    target.iv_cantx_hand = null;
    target.et_code = null;
    target.but_up_code = null;
    target.tv_bom_tip = null;
    target.ll_share_whatsapp = null;
    target.iv_share_01 = null;
    target.iv_icon_mj = null;
    target.tv_share_01 = null;
    target.rl_messenger = null;

    // Each anonymous listener captures target. Removing the listeners removes that link from the
    // views back to the activity, and nulling the *View fields then releases the views from this
    // object.
    rlTxView.setOnClickListener(null);
    rlTxView = null;
    ivFriendView.setOnClickListener(null);
    ivFriendView = null;
    ivTipView.setOnClickListener(null);
    ivTipView = null;
    tvInviteFriendView.setOnClickListener(null);
    tvInviteFriendView = null;
    tvCopyCodeView.setOnClickListener(null);
    tvCopyCodeView = null;
    llShareFacebookView.setOnClickListener(null);
    llShareFacebookView = null;
    llShareMoreView.setOnClickListener(null);
    llShareMoreView = null;
    llShareLinkView.setOnClickListener(null);
    llShareLinkView = null;
    llShareQrLinkView.setOnClickListener(null);
    llShareQrLinkView = null;
    butUpCodeView.setOnClickListener(null);
    butUpCodeView = null;
    llShareWhatsappView.setOnClickListener(null);
    // After this line no field of this object or of the activity refers to a bound view, and none
    // of the eleven views still has a listener set by this binding.
    llShareWhatsappView = null;
  }
}
