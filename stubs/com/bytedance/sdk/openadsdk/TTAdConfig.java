// Stand-in for the Pangle ad SDK (not available here): the SDK settings given to TTAdSdk.init, built as the
// app builds them. Held only.
package com.bytedance.sdk.openadsdk;

/**
 * Settings are kept in private fields with no getters, unlike the SDK's TTAdConfig, whose public
 * getters include getAppId.
 */
public class TTAdConfig {

    private final String appId;
    private final boolean useTextureView;
    private final boolean supportMultiProcess;
    private final int coppa;
    private final boolean debug;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        useTextureView = builder.useTextureView;
        supportMultiProcess = builder.supportMultiProcess;
        coppa = builder.coppa;
        debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private boolean useTextureView;
        private boolean supportMultiProcess;
        private int coppa;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder coppa(int coppa) {
            this.coppa = coppa;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
