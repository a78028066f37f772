// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlkit.activeliveness;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IRemoteLiveDetectDelegate extends IInterface {
    void destroy() throws RemoteException;
    InteractiveLivenessDetectionParcel detectLivenessAction(LivenessDetectionFrameParcel frame, LivenessDetectionOptionsParcel options) throws RemoteException;
    int initialize(IObjectWrapper context, LivenessDetectionOptionsParcel options) throws RemoteException;
    int setFaceRect(int left, int right, int top, int bottom) throws RemoteException;

    /**
     * Lacks the AIDL Stub's asInterface and onTransact, so binder calls never reach these methods.
     */
    abstract class Stub extends Binder implements IRemoteLiveDetectDelegate {
        @Override public IBinder asBinder() { return this; }
    }
}
