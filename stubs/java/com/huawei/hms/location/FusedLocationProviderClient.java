// Stand-in for Huawei HMS Location Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.List;

/** Hands location requests on to Android's LocationManager (GPS for high accuracy, else network). */
public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Unlike the HMS fused provider, this stub uses a single platform provider, GPS or
        // network.
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                && manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            manager.requestLocationUpdates(provider, 0L, 0f, new LocationListener() {
                private int count;

                @Override
                public void onLocationChanged(Location location) {
                    if (request.getNumUpdates() > 0 && ++count >= request.getNumUpdates()) manager.removeUpdates(this);
                    callback.onLocationResult(new LocationResult(new HWLocation(location, request.isNeedAddress() ? address(location) : null)));
                }
            }, looper);
            return Task.forResult(null);
        } catch (RuntimeException e) {
            return Task.forException(e);
        }
    }

    @SuppressWarnings("deprecation")
    private Address address(Location location) {
        // The address comes from the platform Geocoder, looked up on the looper thread for each
        // fix, not from the HMS service; a failed lookup gives null address parts.
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
