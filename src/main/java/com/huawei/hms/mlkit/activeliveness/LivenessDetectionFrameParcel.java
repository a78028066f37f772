/*
 * Carries one camera frame across a binder call, either as raw bytes or as a Bitmap, with its
 * width, height, rotation and format. writeToParcel stores each field under a numbered id, and
 * CREATOR reads the same ids back into the constructor, so the two must stay in step.
 * LivenessDetectionImpl uses the bitmap when one is present and otherwise the bytes.
 */
package com.huawei.hms.mlkit.activeliveness;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class LivenessDetectionFrameParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LivenessDetectionFrameParcel> CREATOR = new Parcelable.Creator<LivenessDetectionFrameParcel>() {

        @Override // android.os.Parcelable.Creator
        public LivenessDetectionFrameParcel createFromParcel(Parcel parcel) {
            ParcelReader reader = new ParcelReader(parcel);
            // Ids 3 to 6 map to width, height, rotation and format, in the constructor's parameter
            // order. An absent field yields null or 0 rather than failing.
            LivenessDetectionFrameParcel detectionFrame = new LivenessDetectionFrameParcel(reader.createByteArray(2, null), reader.readInt(3, 0), reader.readInt(4, 0), reader.readInt(5, 0), reader.readInt(6, 0), reader.readParcelable(7, Bitmap.CREATOR, null));
            reader.finish();
            return detectionFrame;
        }

        @Override // android.os.Parcelable.Creator
        public LivenessDetectionFrameParcel[] newArray(int size) {
            return new LivenessDetectionFrameParcel[size];
        }
    };
    public Bitmap bitmap;
    public byte[] bytes;
    public int format;
    public int height;
    /**
     * LivenessDetectionImpl multiplies this by 90, so it counts quarter turns: 1 becomes 90
     * degrees.
     */
    public int rotation;
    public int width;

    public LivenessDetectionFrameParcel(byte[] bytes, int width, int height, int rotation, int format, Bitmap bitmap) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.bitmap = bitmap;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        ParcelWriter writer = new ParcelWriter(parcel);
        int header = writer.beginObjectHeader();
        writer.writeByteArray(2, this.bytes, false);
        writer.writeInt(3, this.width);
        writer.writeInt(4, this.height);
        writer.writeInt(5, this.rotation);
        writer.writeInt(6, this.format);
        writer.writeParcelable(7, this.bitmap, i, false);
        writer.finishObjectHeader(header);
    }
}
