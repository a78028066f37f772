// Stand-in for Huawei HMS Location Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
