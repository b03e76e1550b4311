/*
 * Declares the calls a video selection module answers through a binder: set-up with a wrapped
 * context and options, model level and feature size queries, feature lookup by ids, feature
 * extraction from a bitmap or a video file, video analysis and trimming against an element
 * duration, and tear-down. Every method can throw RemoteException, so each caller has to handle a
 * failed cross-process call.
 */
package com.huawei.hms.videoeditor.ai.videoselection.common;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

/**
 * Remote video selection interface that the module host calls.
 */
public interface IRemoteVideoSelectionDelegate {
    int initialize(IObjectWrapper context, VideoSelectionOptionsParcel options) throws RemoteException;

    int getModelLevel() throws RemoteException;

    int getFeatureDim() throws RemoteException;

    int getFeatureNum() throws RemoteException;

    float[] getFeature(String[] id) throws RemoteException;

    void extractFeature(Bitmap bitmap, String id, int mode) throws RemoteException;

    void extractFeatureFromVideo(String videoPath) throws RemoteException;

    void analyzeVideo(String videoPath) throws RemoteException;

    long analyzeVideoAndTrim(String videoPath, long elementDuration) throws RemoteException;

    long getTrimIn(String videoPath, long elementDuration) throws RemoteException;

    int destroy() throws RemoteException;

    /**
     * Binder base of an implementation served to the host.
     */
    abstract class Stub extends android.os.Binder implements IRemoteVideoSelectionDelegate {
    }
}
