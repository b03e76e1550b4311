/*
 * Wraps a native video-selection kit behind a remote delegate so clients can extract image and
 * video features, score videos and compute trim points. The caller hands over a context and a
 * model folder through initialize. Each later call first makes sure the kit is loaded and then
 * forwards its arguments to VideoSelectionJNI. The isInitialized flag is shared by every call: it
 * decides when initializeKit runs, and destroy clears it so the next call loads the models again.
 */
package com.huawei.hms.videoeditor.ai.videoselection;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.videoeditor.ai.common.utils.KeepOriginal;
import com.huawei.hms.videoeditor.ai.common.utils.SmartLog;
import com.huawei.hms.videoeditor.ai.videoselection.common.IRemoteVideoSelectionDelegate;
import com.huawei.hms.videoeditor.ai.videoselection.common.VideoSelectionOptionsParcel;
import com.huawei.hms.videoeditor.ui.util.ErrorUtils;

/**
 * Process-wide singleton serving the remote delegate calls. Every entry point except destroy and
 * getModelLevel initializes the native kit lazily, so a call made before initialize runs
 * initializeKit with the empty default folderPath. Calls that touch the kit hold the instance lock,
 * so binder threads run them one at a time.
 */
public class VideoSelectionImpl extends IRemoteVideoSelectionDelegate.Stub {
    /**
     * Bundle key that initialize writes into the options parcel; ML_SDK_VERSION_VALUE below is the
     * prefix of its value.
     */
    private static final String ML_SDK_VERSION = "com.huawei.hms.client.service.name:video-editor-ai";

    private static final String ML_SDK_VERSION_VALUE = "video-editor-ai-videoselection:";

    private static final String TAG = "VideoSelection_VideoSelectionImpl";

    /**
     * Fixed value returned by getModelLevel without loading the kit.
     */
    private static final int MODEL_LEVEL = 2;

    /**
     * Set only by initialize. analyzeVideo, analyzeVideoAndTrim and getTrimIn reject calls while
     * it is null, so initialize must come before them.
     */
    private Context mContext = null;

    /**
     * Replaced on every initialize, even by an empty value. Every lazy initializeKit call reads
     * it.
     */
    private String folderPath = "";

    private VideoSelectionJNI videoSelectionJNI = null;

    /**
     * True from the first initializeKit call until destroy unloads the models.
     */
    private boolean isInitialized = false;

    /**
     * Holder pattern: the JVM creates sInstance when Holder is first used, so the native library
     * loads once, on the first getInstance call.
     */
    public static final class Holder {
        private static VideoSelectionImpl sInstance = new VideoSelectionImpl();

        private Holder() {}
    }

    public static VideoSelectionImpl getInstance() {
        return VideoSelectionImpl.Holder.sInstance;
    }

    /**
     * Private, so the library load in this constructor runs only for the Holder instance.
     */
    private VideoSelectionImpl() {
        videoSelectionJNI = new VideoSelectionJNI();
        videoSelectionJNI.loadLibrary();
    }

    @Override
    @KeepOriginal
    public synchronized int getFeatureDim() throws RemoteException {
        // The flag is set before the kit loads, so initializeKit runs once per initialized period.
        if (!isInitialized) {
            isInitialized = true;
            videoSelectionJNI.initializeKit(folderPath);
        }
        return videoSelectionJNI.getFeatureDim();
    }

    @Override
    public int getModelLevel() throws RuntimeException {
        return MODEL_LEVEL;
    }

    @Override
    @KeepOriginal
    public synchronized int getFeatureNum() throws RemoteException {
        if (!isInitialized) {
            isInitialized = true;
            videoSelectionJNI.initializeKit(folderPath);
        }
        return videoSelectionJNI.getFeatureNum();
    }

    @Override
    @KeepOriginal
    public synchronized float[] getFeature(String[] id) throws RemoteException {
        if (!isInitialized) {
            isInitialized = true;
            videoSelectionJNI.initializeKit(folderPath);
        }
        return videoSelectionJNI.getFeature(id);
    }

    @Override
    @KeepOriginal
    public synchronized int destroy() throws RemoteException {
        // Returns -1 if no kit is loaded. Otherwise it unloads the models and returns 1, and the
        // next call reloads them from the stored folderPath.
        if (!isInitialized) {
            SmartLog.i(TAG, "already destroyed");
            return -1;
        }
        videoSelectionJNI.unloadModels();
        isInitialized = false;
        SmartLog.i(TAG, "destroy...");
        return 1;
    }

    @Override
    @KeepOriginal
    public synchronized void analyzeVideo(String videoPath) throws RemoteException {
        SmartLog.d(TAG, "analyzeVideo|Enter!");
        // The checks run in a fixed order: path, then context, then kit load. A call with a bad
        // argument therefore never triggers initializeKit.
        if (videoPath.isEmpty()) {
            throw ErrorUtils.buildException(TAG,
                    "analyzeVideo|videoPath is null", "Argument:videoPath must be mandatory");
        }
        if (mContext == null) {
            throw ErrorUtils.buildException(TAG,
                    "analyzeVideo|mContext is null", "Argument:mContext must be mandatory");
        }
        if (!isInitialized) {
            isInitialized = true;
            videoSelectionJNI.initializeKit(folderPath);
        }

        // The time logged covers only the native analysis, not the lazy kit load.
        long start = System.currentTimeMillis();
        videoSelectionJNI.analyzeVideo(videoPath);
        long end = System.currentTimeMillis();
        SmartLog.i(TAG, "videoSelection analyzeVideo timeCost: " + (end - start) + "ms");
    }

    @Override
    @KeepOriginal
    public synchronized int initialize(IObjectWrapper iObjectWrapper, VideoSelectionOptionsParcel videoSelectionOptionsParcel)
            throws RemoteException {
        // The context is stored before the folder check, so a call with an empty folderPath still
        // leaves mContext set.
        mContext = (Context) ObjectWrapper.unwrap(iObjectWrapper);
        Bundle data = videoSelectionOptionsParcel.bundle;
        if (data != null) {
            data.putString(ML_SDK_VERSION, ML_SDK_VERSION_VALUE + "1.5.0.301");
        }
        SmartLog.i(TAG, "initialize|[huawei_module_videoeditor_videoselection]|[10500301]");
        // If the kit is already loaded, the new folderPath is stored but not used until destroy
        // and a later reload.
        folderPath = videoSelectionOptionsParcel.folderPath;
        // For example, an empty folderPath returns -1 without loading the kit. A later call such
        // as extractFeature would then load the kit with that empty path.
        if (TextUtils.isEmpty(folderPath)) {
            return -1;
        }
        if (!isInitialized) {
            isInitialized = true;
            videoSelectionJNI.initializeKit(folderPath);
        }
        return 0;
    }

    @Override
    @KeepOriginal
    public synchronized void extractFeature(Bitmap bitmap, String id, int mode) throws RemoteException {
        // No argument or context checks here. bitmap, id and mode go straight to the native
        // extractor.
        if (!isInitialized) {
            isInitialized = true;
            videoSelectionJNI.initializeKit(folderPath);
        }
        videoSelectionJNI.extractFeature(bitmap, id, mode);
    }

    @Override
    @KeepOriginal
    public synchronized void extractFeatureFromVideo(String videoPath) throws RemoteException {
        // Unlike analyzeVideo, this does not require a context or a non-empty path before
        // forwarding.
        if (!isInitialized) {
            isInitialized = true;
            videoSelectionJNI.initializeKit(folderPath);
        }
        videoSelectionJNI.extractFeatureFromVideo(videoPath);
    }

    @Override
    @KeepOriginal
    public synchronized long analyzeVideoAndTrim(String videoPath, long elementDuration) throws RemoteException {
        SmartLog.d(TAG, "analyzeVideoAndTrim Enter!");
        if (videoPath.isEmpty()) {
            throw ErrorUtils.buildException(TAG,
                    "analyzeVideoAndTrim|filePath is null", "Argument:filePath must be mandatory");
        }
        // A duration of 0 passes this check; only negative values are rejected.
        if (elementDuration < 0) {
            throw ErrorUtils.buildException(TAG,
                    "analyzeVideoAndTrim|elementDuration < 0", "Argument:elementDuration must be mandatory");
        }
        if (mContext == null) {
            throw ErrorUtils.buildException(TAG,
                    "analyzeVideoAndTrim|mContext is null", "Argument:mContext must be mandatory");
        }
        if (!isInitialized) {
            isInitialized = true;
            videoSelectionJNI.initializeKit(folderPath);
        }

        long start = System.currentTimeMillis();
        // The native result is logged and returned unchanged.
        long trimResult = videoSelectionJNI.analyzeVideoAndTrim(videoPath, elementDuration);
        long end = System.currentTimeMillis();
        SmartLog.i(TAG, "videoSelection analyzeVideoAndTrim timeCost: " + (end - start)
                + "ms result " + trimResult);
        return trimResult;
    }

    @Override
    @KeepOriginal
    public synchronized long getTrimIn(String videoPath, long elementDuration) throws RemoteException {
        SmartLog.d(TAG, "getTrimIn|Enter!");
        if (videoPath.isEmpty()) {
            throw ErrorUtils.buildException(TAG,
                    "getTrimIn|videoPath is null", "Argument:videoPath must be mandatory");
        }
        if (elementDuration < 0) {
            throw ErrorUtils.buildException(TAG,
                    "getTrimIn|elementDuration < 0", "Argument:elementDuration must be mandatory");
        }
        if (mContext == null) {
            throw ErrorUtils.buildException(TAG,
                    "getTrimIn|mContext is null", "Argument:mContext must be mandatory");
        }
        // This method validates in the same order as analyzeVideoAndTrim, but it asks the kit only
        // for the trim-in point.
        if (!isInitialized) {
            isInitialized = true;
            videoSelectionJNI.initializeKit(folderPath);
        }

        long start = System.currentTimeMillis();
        long trimIn = videoSelectionJNI.getTrimIn(videoPath, elementDuration);
        long end = System.currentTimeMillis();
        SmartLog.i(TAG, "videoSelection getTrimIn timeCost: " + (end - start) + "ms result " + trimIn);
        return trimIn;
    }
}
