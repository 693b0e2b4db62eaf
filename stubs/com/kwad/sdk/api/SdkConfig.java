// Stand-in for the Kuaishou ad SDK: its start-up settings.
package com.kwad.sdk.api;

public class SdkConfig {
    private String appId;

    public String getAppId() { return appId; }

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        /** The settings below change nothing in a stand-in that shows placeholders. */
        public Builder appName(String appName) { return this; }
        public Builder showNotification(boolean show) { return this; }
        public Builder debug(boolean debug) { return this; }
        public SdkConfig build() { return config; }
    }
}
