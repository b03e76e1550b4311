/*
 * Serves the remote human-tracking delegate as one process-wide instance backed by native code
 * through HumanTrackingJNI. initialize only unwraps the context and scans a model folder for
 * detection, reid and portraitSeg files. Native setup happens lazily on the first preDetect that
 * has a bitmap, which sets isInitialized; detect, which works on raw bytes, returns null until
 * then, and destroy tears the native instance down and clears the flag. preDetect, detect and
 * destroy are synchronized on the instance and share isInitialized and the native instance, while
 * initialize is not synchronized.
 */
package com.huawei.hms.videoeditor.humantracking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.videoeditor.ai.common.utils.ImageConvertUtils;
import com.huawei.hms.videoeditor.ai.common.utils.KeepOriginal;
import com.huawei.hms.videoeditor.ai.common.utils.SmartLog;
import com.huawei.hms.videoeditor.ai.humantracking.common.HumanTrackingFrameParcel;
import com.huawei.hms.videoeditor.ai.humantracking.common.HumanTrackingOptionsParcel;
import com.huawei.hms.videoeditor.ai.humantracking.common.HumanTrackingParcel;
import com.huawei.hms.videoeditor.ai.humantracking.common.IRemoteHumanTrackingDelegate;
import com.huawei.hms.videoeditor.humantracking.data.HumanBox;
import com.huawei.hms.videoeditor.humantracking.data.ImageData;
import com.huawei.hms.videoeditor.ui.support.ErrorLogger;
import com.huawei.hms.videoeditor.ui.support.StringBuilders;
import com.huawei.hms.videoeditor.ui.support.TrackingExceptions;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HumanTrackingImpl extends IRemoteHumanTrackingDelegate.Stub {

    /**
     * Human Tracking
     */
    public static final String TAG = "HumanTracking_HumanTrackingImpl";

    private static final int MODEL_LEVEL = 2;

    private HumanTrackingJNI humanTrackingJNI;

    /**
     * This and the other two model paths start empty and stay empty when no matching file is
     * found; they are passed to the native initialize exactly as they stand.
     */
    private String detectionModelPath = "";

    private String reidModelPath = "";

    private String portraitSegPath = "";

    /**
     * Null until initialize runs; preDetect hands it to the native initialize.
     */
    private Context mContext = null;

    /**
     * Set by the first preDetect that carries a bitmap and cleared by destroy; while it is false,
     * detect returns null and destroy returns -1.
     */
    private boolean isInitialized = false;

    /**
     * Set to true when a frame lacks its input (bytes in detect, the bitmap in preDetect) and to
     * false otherwise, so preDetect always passes false into ImageData.
     */
    public boolean isVideo;

    /**
     * Holder is initialized on the first getInstance call, so the instance is built and the native
     * library loaded only then, and the JVM runs that initializer once even if the first calls are
     * concurrent.
     */
    public static final class Holder {
        private static HumanTrackingImpl sInstance = new HumanTrackingImpl();

        private Holder() {
        }
    }

    /**
     * singleton of HumanTrackingImpl
     *
     * @return HumanTrackingImpl
     */
    public static HumanTrackingImpl getInstance() {
        return Holder.sInstance;
    }

    /**
     * Runs once, from Holder's initializer, creating the JNI wrapper and loading its native
     * library before any delegate method can be called.
     */
    private HumanTrackingImpl() {
        if (humanTrackingJNI == null) {
            humanTrackingJNI = new HumanTrackingJNI();
        }
        humanTrackingJNI.loadLibrary();
    }

    /**
     * Looks only at the direct children of the folder, matching by substring in each name, so
     * "person_detection.bin" would set detectionModelPath. A later match overwrites an earlier
     * one. A missing or empty folder leaves all three paths as they were. An IOException from
     * getCanonicalPath propagates to initialize.
     */
    private void queryModelPath(String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists() || !folder.isDirectory()) {
            return;
        }

        File[] fileList = folder.listFiles();
        if (fileList==null || fileList.length <= 0) {
            return;
        }

        for (File file : fileList) {
            String fileName = file.getName();
            String filePath = file.getCanonicalPath();
            // The order of checks decides ties: a name containing both "detection" and "reid" is
            // taken only as the detection model.
            if (fileName.contains("detection")) {
                detectionModelPath = filePath;
            } else if (fileName.contains("reid")) {
                reidModelPath = filePath;
            } else if (fileName.contains("portraitSeg")) {
                portraitSegPath = filePath;
            }
        }
    }

    @KeepOriginal
    @Override
    public synchronized int destroy() throws RemoteException {
        int ret = -1;
        // Returns -1 without touching native code when nothing is initialized; otherwise it
        // returns the native result and clears the flag, so a second destroy returns -1.
        if (isInitialized) {
            ret = humanTrackingJNI.destroyInstance();
            isInitialized = false;
            SmartLog.i(TAG, "destroy success!");
        } else {
            SmartLog.i(TAG, "destroy failed!");
        }
        return ret;
    }

    @KeepOriginal
    @Override
    public synchronized List<HumanTrackingParcel> detect(HumanTrackingFrameParcel frame, HumanTrackingOptionsParcel options) throws RemoteException {
        SmartLog.i(TAG, "detect|Enter!");
        if (options == null) {
            throw TrackingExceptions.create(TAG, "detect|options is null", "Argument:bundle must be mandatory");
        }

        if (frame == null) {
            throw TrackingExceptions.create(TAG, "detect|frame is null", "Argument:frame must be mandatory");
        }

        // A missing byte array yields null rather than an empty list, and so does an uninitialized
        // instance; callers must check for both.
        if (frame.bytes == null) {
            isVideo = true;
            SmartLog.e(TAG, "Bitmap is null");
            return null;
        }

        isVideo = false;
        SmartLog.i(TAG, "detect|image input.");
        if (!isInitialized) {
            SmartLog.e(TAG, "not init!");
            return null;
        }
        List<HumanTrackingParcel> detectList = new ArrayList<>();
        long detectStartTime = System.currentTimeMillis();
        HumanBox humanBox = new HumanBox();
        ByteBuffer bytesData = null;
        // A zero-length array leaves bytesData null, and that null is passed on to the native
        // detector.
        if (frame.bytes.length > 0) {
            bytesData = ByteBuffer.allocateDirect(frame.bytes.length).put(frame.bytes);
        }
        int ret = humanTrackingJNI.humanTrackingDetectBitMap(bytesData, frame.width, frame.height, humanBox);
        SmartLog.i(TAG, "detect time call:" + ( System.currentTimeMillis()- detectStartTime) + "ms");

        SmartLog.i(TAG, "output result:" + ret);
        // Native code fills humanBox in place; a return of 0 adds exactly one box, and any other
        // code leaves the list empty, so the result holds at most one entry.
        if (ret == 0) {
            detectList.add(new HumanTrackingParcel(humanBox.getMinx(), humanBox.getMiny(), humanBox.getMaxx(), humanBox.getMaxy()));
        } else {
            SmartLog.e(TAG, "detect|failed! the result is: " + ret);
        }
        return detectList;
    }

    @KeepOriginal
    @Override
    public int initialize(IObjectWrapper context, HumanTrackingOptionsParcel bundle) throws RemoteException {
        // The context is stored even when the folder path turns out empty.
        mContext = (Context) ObjectWrapper.unwrap(context);
        try {
            String modelRootPath = bundle.folderPath;
            // Returns -1 for an empty path or an IOException and 0 otherwise, even if the scan
            // found none of the three models.
            if (TextUtils.isEmpty(modelRootPath)) {
                return -1;
            }
            queryModelPath(modelRootPath);
            return 0;
        } catch (IOException e) {
            ErrorLogger.logError(e, StringBuilders.of("queryModelPath exception "), TAG);
        }
        return -1;
    }

    @KeepOriginal
    @Override
    public synchronized List<HumanTrackingParcel> preDetect(HumanTrackingFrameParcel frame, HumanTrackingOptionsParcel options) throws RemoteException {
        SmartLog.d(TAG, "preDetect|Enter!");
        if (options == null) {
            throw TrackingExceptions.create(TAG, "preDetect|options is null", "Argument:bundle must be mandatory");
        }

        if (frame == null) {
            throw TrackingExceptions.create(TAG, "preDetect|frame is null", "Argument:frame must be mandatory");
        }

        if (frame.bitmap == null) {
            isVideo = true;
            SmartLog.e(TAG, "Bitmap is null");
            return null;
        }
        isVideo = false;
        long preStartTime = System.currentTimeMillis();
        // The bitmap is converted to NV21 at its own size, and that buffer and the original bitmap
        // are both wrapped into the ImageData used below.
        byte[] data = ImageConvertUtils.bitmapToNv21(frame.bitmap, frame.bitmap.getWidth(), frame.bitmap.getHeight());
        ImageData imageData = ImageData.createFromFrame(data, frame.bitmap.getWidth(), frame.bitmap.getHeight(), 0, ImageFormat.NV21, frame.bitmap, frame.point, isVideo);
        SmartLog.i(TAG, "bitmapToNv21 detect time：" + ( System.currentTimeMillis()- preStartTime) + "ms");
        SmartLog.i(TAG, "preDetect|image input.");
        // Native setup uses this first frame's ImageData. The flag is set before the call, so its
        // result is only logged and later calls skip setup either way.
        if (!isInitialized) {
            isInitialized = true;
            int res = humanTrackingJNI.initialize(mContext, imageData, detectionModelPath, reidModelPath, portraitSegPath);
            SmartLog.i(TAG, "initialize result:" + res);
        }
        List<HumanTrackingParcel> preDetectList = new ArrayList<>();
        int width = frame.bitmap.getWidth();
        int height = frame.bitmap.getHeight();
        // Sized like an NV21 frame: a full luma plane plus half as much chroma, so 640x480 gives
        // 460800 bytes. The mask is not returned to the caller.
        byte[] mask = new byte[(int) (width * height * 1.5)];
        long detectStartTime = System.currentTimeMillis();
        HumanBox humanBox = new HumanBox();
        int ret = humanTrackingJNI.humanTrackingPreDetect(imageData, mask, humanBox);
        SmartLog.i(TAG, "preDetect time call:" + ( System.currentTimeMillis()- detectStartTime) + "ms");
        if (ret == 0) {
            preDetectList.add(new HumanTrackingParcel(humanBox.getMinx(), humanBox.getMiny(), humanBox.getMaxx(), humanBox.getMaxy()));
        } else {
            SmartLog.e(TAG, "preDetect|failed! the result is: " + ret);
        }
        return preDetectList;
    }

    @Override
    public int getModelLevel() throws RuntimeException {
        return MODEL_LEVEL;
    }
}
