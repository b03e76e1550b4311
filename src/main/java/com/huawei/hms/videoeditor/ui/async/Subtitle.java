package com.huawei.hms.videoeditor.ui.async;

/**
 * A decoded subtitle.
 */
public interface Subtitle {
}
