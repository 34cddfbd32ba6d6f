/*
 * Shows a rating prompt whose close button stays hidden for 1.5 seconds before it appears. Every
 * star change is passed to the public listener field. Closing logs one of two analytics events,
 * chosen by mode, and then dismisses. The window is sized and made non-cancellable in onStart,
 * after the views have been bound in onCreateView.
 */
package com.zalnetia.profit.money.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetia.profit.R;
import com.zalnetia.profit.money.fragments.BaseDialogFragment;

import unnamed.EventMessage;
import unnamed.Analytics;

/**
 * 引导评分
 */
public class CommendStarDialog extends BaseDialogFragment {

    

    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.rb_star)
    public RatingBar rb_star;
    /**
     * Picks the analytics event on close: 0 logs "word_close_star_rank" and any other value logs
     * "word_close_star_tx".
     */
    public int mode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the content view is added, so this runs
        // before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_commend, container, false);
        ButterKnife.bind(this, view);
        // INVISIBLE keeps the button's space in the layout, so the layout does not shift when it
        // appears after the 1500 ms delay on the current thread's looper.
        iv_close.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(() -> showCloseButton(), 1500L);
        // Every rating change is forwarded, whether or not it came from the user. A change made
        // while no listener is assigned is dropped.
        this.rb_star.setOnRatingBarChangeListener(new StarChangeListener());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0) {
                    Analytics.logEvent("word_close_star_rank", "", "");
                } else {
                    Analytics.logEvent("word_close_star_tx", "", "");
                }
                dismiss();
            }
        });

        return view;
    }


    @Override
    public void onStart() {
        getDialog().getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Full width and centred, with a transparent decor background so that only the inflated
        // layout is visible.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are ignored; only the close button dismisses.
        getDialog().setCancelable(false);
        getDialog().getWindow().setAttributes(params);

        super.onStart();
    }


    @Override
    public void handleEvent(EventMessage msg) {

    }


    private void showCloseButton() {
        iv_close.setVisibility(View.VISIBLE);
    }


    /**
     * Inner class, so it reads the dialog's current listener each time the rating changes.
     */
    public class StarChangeListener implements RatingBar.OnRatingBarChangeListener {


        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {


            if (listener != null) {
                listener.onRated(rating);
            }
        }
    }

    /**
     * Assigned by the caller; it can be set or replaced at any time before ratings change.
     */
    public OnStarRatedListener listener;

    public interface OnStarRatedListener {
        /**
         * Gets the RatingBar's float value, which may be fractional depending on the bar's step
         * size.
         */
        void onRated(float rating);
    }
    
}
