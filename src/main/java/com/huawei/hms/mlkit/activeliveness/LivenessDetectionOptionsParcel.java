/*
 * Carries detection options across a binder call: an analytics bundle, a detection type, an action
 * type and two switches. The Parcel constructor reads fields by the same numbered ids that
 * writeToParcel writes. LivenessDetectionImpl uses type and actionType to build DetectOptions and
 * the bundle to start logging.
 */
package com.huawei.hms.mlkit.activeliveness;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class LivenessDetectionOptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LivenessDetectionOptionsParcel> CREATOR = new Parcelable.Creator<LivenessDetectionOptionsParcel>() {

        @Override // android.os.Parcelable.Creator
        public LivenessDetectionOptionsParcel createFromParcel(Parcel parcel) {
            return new LivenessDetectionOptionsParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public LivenessDetectionOptionsParcel[] newArray(int size) {
            return new LivenessDetectionOptionsParcel[size];
        }
    };
    public Bundle bundle;
    public int actionType;
    public boolean switchMask;
    public boolean switchSunglass;
    public int type;

    /**
     * Only the bundle is set here, so type stays 0, whereas a parcel missing field 3 gives 1.
     */
    public LivenessDetectionOptionsParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    public LivenessDetectionOptionsParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        this.bundle = reader.readBundle(2, null);
        // Defaults apply when a field is absent: type 1, actionType 0, both switches false and
        // bundle null.
        this.type = reader.readInt(3, 1);
        this.actionType = reader.readInt(4, 0);
        this.switchMask = reader.readBoolean(5, false);
        this.switchSunglass = reader.readBoolean(6, false);
        reader.finish();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        ParcelWriter writer = new ParcelWriter(parcel);
        int header = writer.beginObjectHeader();
        // Ids here must match the reads in the Parcel constructor, or fields land in the wrong
        // members.
        writer.writeBundle(2, this.bundle, true);
        writer.writeInt(3, this.type);
        writer.writeInt(4, this.actionType);
        writer.writeBoolean(5, this.switchMask);
        writer.writeBoolean(6, this.switchSunglass);
        writer.finishObjectHeader(header);
    }
}
