// Stand-in for the Baidu ad SDK's request parameters (no registry serves the SDK here).
package com.baidu.mobad.feeds;

public class RequestParameters {
    private final int downloadAppConfirmPolicy;

    private RequestParameters(int downloadAppConfirmPolicy) {
        this.downloadAppConfirmPolicy = downloadAppConfirmPolicy;
    }

    public static class Builder {
        private int downloadAppConfirmPolicy;

        public Builder downloadAppConfirmPolicy(int downloadAppConfirmPolicy) {
            this.downloadAppConfirmPolicy = downloadAppConfirmPolicy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(downloadAppConfirmPolicy);
        }
    }
}
