package com.huawei.hms.videoeditor.ui.mediaeditor.blockface;

/**
 * A face found for blocking.
 */
public class FaceBlockingInfo {
}
