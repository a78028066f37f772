// Stand-in for RongCloud Push (not served by any registry): only the members this app calls.
package io.rong.push.pushconfig;

/** Which vendor pushes are enabled, with their keys. */
public class PushConfig {
    final String miAppId;
    final String miAppKey;
    final boolean hwPush;

    PushConfig(Builder builder) {
        miAppId = builder.miAppId;
        miAppKey = builder.miAppKey;
        hwPush = builder.hwPush;
    }

    public static class Builder {
        private String miAppId;
        private String miAppKey;
        private boolean hwPush;

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            hwPush = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
