// Stand-in for the Pangle ad SDK (not available here): the ad-dislike dialog's callback, set on express
// ads. Nothing here opens the dialog.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
