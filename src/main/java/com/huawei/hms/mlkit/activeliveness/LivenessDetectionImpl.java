/*
 * Serves liveness detection as a binder stub backed by the native Livenessing calls. initialize
 * stores the Context, loads nine model assets and hands them to Livenessing.initialize.
 * detectLivenessAction then turns each frame into an NV21 buffer, checks its size and runs the
 * native detector; on a fully successful result it converts the returned image into a Bitmap. The
 * Context from initialize feeds both analytics logging and the lazily built converter, so
 * initialize must run first. destroy releases the native side and drops the converter.
 */
package com.huawei.hms.mlkit.activeliveness;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.NV21ToBitmapConverter1;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.common.utils.StreamUtils;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;

import java.io.IOException;
import java.io.InputStream;

public class LivenessDetectionImpl extends IRemoteLiveDetectDelegate.Stub {
    private static final boolean assertionsOff;
    /**
     * Built on the first successful detection and cleared by destroy, so afterwards it is rebuilt
     * with the current Context.
     */
    private NV21ToBitmapConverter1 converter;
    private Context context;
    private HianalyticsLog mHaLog;
    private HianalyticsLogProvider mHaLogProvider;

    private LivenessDetectionImpl() {
        this.context = null;
        this.mHaLogProvider = null;
        this.mHaLog = null;
    }

    /**
     * Each call replaces mHaLog with a new log session, which detectLivenessAction closes with
     * logEnd before returning.
     */
    private void startLogging(Context context, Bundle bundle) {
        HianalyticsLogProvider instance = HianalyticsLogProvider.getInstance();
        this.mHaLogProvider = instance;
        this.mHaLog = instance.logBegin(context, bundle).setApiName("MLKitInteractiveLivenessDetection").setModuleName("MLKitInteractiveLivenessDetection").setApkVersion("3.12.0.300");
    }

    /**
     * The instance is created once, when InstanceHolder is first loaded, and every caller shares
     * it.
     */
    public static LivenessDetectionImpl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void destroy() throws RemoteException {
        // Reports this module's pending analytics and stops its timer before the native models are
        // released.
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitInteractiveLivenessDetection");
        SmartLog.i("MLKitInteractiveLivenessDetection", "module destroy");
        Livenessing.release();
        this.converter = null;
    }

    @Override
    public InteractiveLivenessDetectionParcel detectLivenessAction(LivenessDetectionFrameParcel frameParcel, LivenessDetectionOptionsParcel optionsParcel) {
        if (optionsParcel == null || frameParcel == null) {
            throw new IllegalArgumentException("Argument:bundle and frame must be mandatory");
        }
        long start = System.currentTimeMillis();
        ImageData data = new ImageData();
        // A Bitmap takes precedence over bytes. It is converted to NV21 at the parcel's width and
        // height, so both paths give the detector the same layout.
        if (frameParcel.bitmap == null) {
            data.buffer = frameParcel.bytes;
        } else {
            data.buffer = ImageConvertUtils.bitmapToNv21(frameParcel.bitmap, frameParcel.width, frameParcel.height);
        }
        // Runs after any conversion, so the converted buffer and raw bytes are both checked before
        // they reach native code.
        if (!isFrameSizeValid(data.buffer, frameParcel.width, frameParcel.height)) {
            throw new IllegalArgumentException("Argument:frame size does not match its width and height");
        }
        data.width = frameParcel.width;
        data.height = frameParcel.height;
        // The parcel carries quarter turns and the detector gets degrees, e.g. 3 becomes 270.
        data.rotation = frameParcel.rotation * 90;
        SmartLog.i("LivenessDetectionImpl", "imageData.height: " + data.height + "imageData.width: " + data.width);
        DetectOptions mDetectOptions = new DetectOptions(optionsParcel.type, optionsParcel.actionType);
        // Logging starts for each frame with the options' bundle and the Context stored by
        // initialize.
        startLogging(this.context, optionsParcel.bundle);
        ActionLivenessResult result = Livenessing.runLivenessDectect(data, mDetectOptions);
        if (result != null && result.resultCode == LivenessResultCode.LIVE_AND_ACTION_CORRECT) {
            if (result.data == null) {
                SmartLog.i("LivenessDetectionImpl", "Livenessing.runLivenessDectect imageData is null");
            } else {
                SmartLog.i("LivenessDetectionImpl", "Livenessing.runLivenessDectect imageData is not null");
            }
        }
        if (assertionsOff || result != null) {
            int rotation = data.rotation;
            InteractiveLivenessDetectionParcel detectionParcel = new InteractiveLivenessDetectionParcel();
            detectionParcel.stateCode = result.resultCode;
            detectionParcel.score = result.score;
            detectionParcel.actionType = result.actionType;
            // A result image is built only for LIVE_AND_ACTION_CORRECT when image data came back.
            // For every other code the returned parcel's bitmap stays null.
            if (detectionParcel.stateCode == LivenessResultCode.LIVE_AND_ACTION_CORRECT && result.data != null) {
                if (this.converter == null) {
                    this.converter = new NV21ToBitmapConverter1(this.context);
                }
                // the result image is passed with width and height swapped for the target size
                detectionParcel.bitmap = this.converter.convert(result.data.buffer, result.data.width, result.data.height, result.data.height, result.data.width, rotation, true, false, false);
            }
            if (detectionParcel.bitmap == null) {
                SmartLog.i("LivenessDetectionImpl", "detectionParcel.bitmap is null");
            }
            SmartLog.i("TimeDelay", "liveness detection SO: " + (System.currentTimeMillis() - start));
            // Closes the log session that startLogging opened for this frame.
            this.mHaLogProvider.logEnd(this.mHaLog);
            return detectionParcel;
        }
        throw new AssertionError();
    }

    @Override
    public int initialize(IObjectWrapper objectWrapper, LivenessDetectionOptionsParcel parcel) {
        // Unwraps the Context passed through the binder wrapper and runs the Context overload.
        return initialize((Context) ObjectWrapper.unwrap(objectWrapper), parcel);
    }

    @Override
    public int setFaceRect(int left, int right, int top, int bottom) {
        SmartLog.d("LivenessDetectionImpl", "left: " + left + " right: " + right + " top: " + top + " bottom: " + bottom);
        // Coordinates are passed on unchanged in left, right, top, bottom order, and the native
        // return code is returned as is.
        return Livenessing.setFaceRect(left, right, top, bottom);
    }

    public int initialize(Context context, LivenessDetectionOptionsParcel parcel) {
        this.context = context;
        // Logging for initialization starts only when a parcel with a bundle was supplied.
        if (!(parcel == null || parcel.bundle == null)) {
            startLogging(this.context, parcel.bundle);
        }
        long start = System.currentTimeMillis();
        byte[] modelsClose = readAsset(context, "v2.ms");
        byte[] modelsFiled = readAsset(context, "v3.ms");
        byte[] modelsFused = readAsset(context, "v4.ms");
        byte[] modelsAttr = readAsset(context, "v1.ms");
        byte[] masknet = readAsset(context, "v5.ms");
        byte[] models2ds = readAsset(context, "v6.ms");
        byte[] models2dsconf = readAsset(context, "v7.ms");
        byte[] models3ds = readAsset(context, "v8.ms");
        byte[] models3dsconf = readAsset(context,"v9.ms");
        // An asset that failed to load arrives as an empty array, so this logs 0 rather than
        // throwing.
        SmartLog.i("MLKitInteractiveLivenessDetection", "closeeye: " + modelsClose.length);
        SmartLog.i("MLKitInteractiveLivenessDetection", "loadModels...");
        // Arguments are positional and follow the native signature, not the order the assets were
        // read in. Swapping any two would hand a model to the wrong slot.
        int result = Livenessing.initialize(modelsFiled, modelsAttr, modelsFused, modelsClose, masknet, models2ds, models2dsconf, models3ds, models3dsconf);
        SmartLog.i("TimeDelay", "loadModels: " + (System.currentTimeMillis() - start));
        SmartLog.i("MLKitInteractiveLivenessDetection", "initialize...result:" + result);
        return result;
    }

    private static boolean isFrameSizeValid(byte[] buffer, int width, int height) {
        if (buffer == null || width <= 0 || height <= 0) {
            return false;
        }
        // NV21 holds a full-size Y plane plus a half-size interleaved VU plane, so it needs
        // width*height*3/2 bytes; for example, 640x480 needs 460800. Long arithmetic keeps large
        // sizes from overflowing int, and longer buffers are accepted.
        long required = ((long) width * (long) height * 3L) / 2L;
        return buffer.length >= required;
    }

    private byte[] readAsset(Context context, String filename) {
        InputStream ins = null;
        try {
            AssetManager am = context.getAssets();
            ins = am.open(filename);
            // Reads once into a buffer sized by available(). A read of zero or fewer bytes yields
            // an empty array instead of the buffer.
            byte[] buffer = new byte[ins.available()];
            if (ins.read(buffer) > 0) {
                StreamUtils.closeStreams(ins);
                return buffer;
            }
            StreamUtils.closeStreams(ins);
            return new byte[0];
        } catch (IOException e) {
            SmartLog.e("MLKitInteractiveLivenessDetection", "load error with IOException.");
        } catch (Throwable th) {
            if (ins != null) {
                StreamUtils.closeStreams(ins);
            }
            throw th;
        }
        if (ins != null) {
            StreamUtils.closeStreams(ins);
        }
        return new byte[0];
    }

    static {
        assertionsOff = true;
    }

    /**
     * Holder idiom: the JVM initializes this class lazily and thread-safely on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static LivenessDetectionImpl instance = new LivenessDetectionImpl();
    }
}
