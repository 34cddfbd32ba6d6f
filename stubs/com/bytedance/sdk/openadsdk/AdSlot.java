// Stand-in for the Pangle ad SDK (not available here): an ad request, built as the app builds it.
package com.bytedance.sdk.openadsdk;

/**
 * Values sit in package-private fields without getters, unlike the SDK's AdSlot, whose public
 * getters include getCodeId.
 */
public class AdSlot {

    final String codeId;
    final float expressViewWidth;
    final float expressViewHeight;
    final int adCount;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
        adCount = builder.adCount;
    }

    public static class Builder {
        private String codeId;
        private float expressViewWidth;
        private float expressViewHeight;
        private int adCount = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
