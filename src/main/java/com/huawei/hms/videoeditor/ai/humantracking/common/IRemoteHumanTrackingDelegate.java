package com.huawei.hms.videoeditor.ai.humantracking.common;

import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

/**
 * Remote human tracking interface that the module host calls.
 */
public interface IRemoteHumanTrackingDelegate {
    int destroy() throws RemoteException;

    List<HumanTrackingParcel> detect(HumanTrackingFrameParcel frame, HumanTrackingOptionsParcel options)
            throws RemoteException;

    /**
     * Takes the host context wrapped in an IObjectWrapper, not as a Context.
     */
    int initialize(IObjectWrapper context, HumanTrackingOptionsParcel options) throws RemoteException;

    List<HumanTrackingParcel> preDetect(HumanTrackingFrameParcel frame, HumanTrackingOptionsParcel options)
            throws RemoteException;

    int getModelLevel() throws RemoteException;

    /**
     * Binder base of an implementation served to the host.
     */
    abstract class Stub extends android.os.Binder implements IRemoteHumanTrackingDelegate {
    }
}
