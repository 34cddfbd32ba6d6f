// Stand-in for the Pangle ad SDK (not available here): an express (template) ad. render() makes a
// plain, empty View of the requested size and reports it rendered and shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdShow(View view, int type);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final float width;
    private final float height;
    private View expressAdView;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private int slideIntervalTime;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * The activity is ignored and the stored callback is never called, so no dislike choice ever
     * arrives.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    /**
     * Always succeeds, unlike the Pangle SDK, which may report onRenderFail: it posts
     * onRenderSuccess with the requested size, then onAdShow at once.
     */
    public void render() {
        if (expressAdView == null) {
            expressAdView = new View(context);
            expressAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interactionListener != null) {
                        interactionListener.onAdClicked(v, 0);
                    }
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null && expressAdView != null) {
                    interactionListener.onRenderSuccess(expressAdView, width, height);
                    interactionListener.onAdShow(expressAdView, 0);
                }
            }
        });
    }

    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
        expressAdView = null;
    }
}
