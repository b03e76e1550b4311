package com.huawei.hms.videoeditor.sdk.engine.ai.cloud;

/**
 * Stand-in for the editor engine's upload progress listener.
 */
public interface UploadProgressListener {
    void onUploadProgress(int progress, boolean finished);
}
