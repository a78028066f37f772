// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.base.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes fields in order; the ids are the caller's field numbers and must be read back in the same order. */
public class ParcelWriter {
    private final Parcel p;
    public ParcelWriter(Parcel p) { this.p = p; }
    public int beginObjectHeader() { return p.dataPosition(); }
    /**
     * No header or length is written here; HMS records the object's total size at this point.
     */
    public void finishObjectHeader(int header) { }
    public void writeByteArray(int id, byte[] v, boolean nullable) { p.writeByteArray(v); }
    public void writeInt(int id, int v) { p.writeInt(v); }
    public void writeBoolean(int id, boolean v) { p.writeInt(v ? 1 : 0); }
    public void writeBundle(int id, Bundle v, boolean nullable) { p.writeBundle(v); }
    public void writeParcelable(int id, Parcelable v, int flags, boolean nullable) { p.writeParcelable(v, flags); }
}
