// Stand-in for Huawei HMS Location Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
