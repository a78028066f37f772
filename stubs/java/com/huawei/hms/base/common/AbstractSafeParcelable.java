// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.base.common;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override public int describeContents() { return 0; }
}
