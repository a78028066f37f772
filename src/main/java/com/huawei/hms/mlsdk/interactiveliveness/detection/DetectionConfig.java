/*
 * Holds the settings a liveness analyzer runs with: an ordered list of action codes to request, a
 * timeout in milliseconds and a type. A fluent builder collects them, and each setter returns the
 * builder so calls can be chained before build.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import java.util.Arrays;
import java.util.List;

public class DetectionConfig {
    /**
     * Stored as passed in. The analyzer reads the size of this list and the entry at its progress
     * index, so the list must be non-null and hold at least as many entries as actions to be
     * counted.
     */
    private List<Integer> actionTypes;
    private long timeout;
    private final int type;

    public static class DetectionConfigBuilder {
        private boolean enabled;
        private boolean flag;
        private List<Integer> actionTypes;
        private long timeout;
        private int type = 0;

        public DetectionConfigBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public DetectionConfigBuilder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public DetectionConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public DetectionConfigBuilder setActionTypes(List<Integer> actionTypes) {
            this.actionTypes = actionTypes;
            return this;
        }

        /**
         * The analyzer compares this against the difference of two System.currentTimeMillis
         * readings. Left at the default 0, every frame meets that timeout check.
         */
        public DetectionConfigBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public DetectionConfig build() {
            return new DetectionConfig(this.type, this.enabled, this.flag, this.actionTypes, this.timeout);
        }
    }

    public List<Integer> getActionTypes() {
        return actionTypes;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DetectionConfig)) {
            return false;
        }
        // Only type is compared, so two configs with different action lists or timeouts count as
        // equal.
        return ((DetectionConfig) obj).type == this.type;
    }

    @Override
    public int hashCode() {
        // Hashes type alone to stay consistent with equals; for type 0 this gives 31.
        return Arrays.hashCode(new Object[]{type});
    }

    DetectionConfig(int type, boolean enabled, boolean flag, List actionTypes, long timeout) {
        this.type = type;
        this.actionTypes = actionTypes;
        this.timeout = timeout;
    }
}
