// Stand-in for RongCloud common (not served by any registry): only the members this app calls.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Nullable values in a parcel: a 1/0 flag, then the value when there is one. */
public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeString(value);
        }
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeParcelable(value, 0);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        return in.readInt() == 1 ? in.readParcelable(type.getClassLoader()) : null;
    }
}
