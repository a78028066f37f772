// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.base.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads the fields ParcelWriter wrote, in the same order. */
public class ParcelReader {
    private final Parcel p;
    public ParcelReader(Parcel p) { this.p = p; }
    public byte[] createByteArray(int id, byte[] def) { return p.createByteArray(); }
    /**
     * The id is ignored, and def comes only at the end of the data; HMS gives def when the id is
     * absent.
     */
    public int readInt(int id, int def) { return p.dataAvail() > 0 ? p.readInt() : def; }
    public boolean readBoolean(int id, boolean def) { return p.dataAvail() > 0 ? p.readInt() != 0 : def; }
    public Bundle readBundle(int id, Bundle def) { return p.readBundle(getClass().getClassLoader()); }
    public <T extends Parcelable> T readParcelable(int id, Parcelable.Creator<T> creator, T def) { return p.readParcelable(getClass().getClassLoader()); }
    public void finish() { }
}
