package com.huawei.hms.videoeditor.ai.videoselection.common;

import android.os.Bundle;

/**
 * Video selection options: the caller's bundle, which receives the version tag, and the model
 * folder.
 */
public class VideoSelectionOptionsParcel {
    /**
     * Written to as well as read: the version tag is put into it.
     */
    public Bundle bundle;

    public String folderPath;
}
