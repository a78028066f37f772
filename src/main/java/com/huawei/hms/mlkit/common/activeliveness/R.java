package com.huawei.hms.mlkit.common.activeliveness;

public final class R {
    private R() {
    }
}
