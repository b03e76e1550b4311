package com.huawei.hms.videoeditor.ai.humantracking.common;

/**
 * Tracking options: the folder holding the model files.
 */
public class HumanTrackingOptionsParcel {
    /**
     * The same options are passed to initialize, detect and preDetect.
     */
    public String folderPath;
}
