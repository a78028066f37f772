// Stand-in for Huawei HMS Location Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.location;

public class LocationResult {
    private final HWLocation lastHWLocation;

    LocationResult(HWLocation lastHWLocation) {
        this.lastHWLocation = lastHWLocation;
    }

    public HWLocation getLastHWLocation() {
        return lastHWLocation;
    }
}
