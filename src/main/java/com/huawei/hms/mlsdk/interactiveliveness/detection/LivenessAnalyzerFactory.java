/*
 * Binds an application to analyzer creation. create takes the process-wide MLApplication instance,
 * and createAnalyzer hands each config to InteractiveLivenessAnalyzer.create, which caches one
 * analyzer per application key and config.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import com.huawei.hms.mlsdk.common.MLApplication;

public class LivenessAnalyzerFactory {
    private final MLApplication application;

    public LivenessAnalyzerFactory(MLApplication mLApplication) {
        this.application = mLApplication;
    }

    public static LivenessAnalyzerFactory create() {
        MLApplication mLApplication = MLApplication.getInstance();
        return new LivenessAnalyzerFactory(mLApplication);
    }

    public InteractiveLivenessAnalyzer createAnalyzer(DetectionConfig detectionConfig) {
        return InteractiveLivenessAnalyzer.create(this.application, detectionConfig);
    }

    static {
        new DetectionConfig.DetectionConfigBuilder().build();
    }
}
