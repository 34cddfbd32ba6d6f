// Stand-in for the Pangle ad SDK (not available here): a feed (native) ad. Its media is a plain, empty
// View (image mode 5, so no image is fetched); the texts are plain labels.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTFeedAd implements TTNativeAd {

    private final Context context;
    private View adView;

    TTFeedAd(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Stand-in ad";
    }

    public String getButtonText() {
        return "Open";
    }

    public View getAdView() {
        if (adView == null) {
            adView = new View(context);
        }
        return adView;
    }

    public int getImageMode() {
        return 5;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    /**
     * Clicks on the click views are reported through onAdClicked, clicks on the creative views
     * through onAdCreativeClick (a view in both lists reports the creative click); the show is
     * reported once, on the main thread.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdClicked(v, TTFeedAd.this);
                        }
                    });
                }
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdCreativeClick(v, TTFeedAd.this);
                        }
                    });
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTFeedAd.this);
            }
        });
    }
}
