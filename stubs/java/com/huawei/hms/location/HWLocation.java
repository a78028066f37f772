// Stand-in for Huawei HMS Location Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.location;

import android.location.Address;
import android.location.Location;

/** A fix, with the address parts when one was asked for and found. */
public class HWLocation {
    private final double latitude;
    private final double longitude;
    private final Address address;

    HWLocation(Location location, Address address) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getState() {
        return address == null ? null : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    public String getCounty() {
        return address == null ? null : address.getSubLocality();
    }

    public String getFeatureName() {
        return address == null ? null : address.getFeatureName();
    }
}
