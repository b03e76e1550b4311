/*
 * Enum whose single constant is ACCELEROMETER_DATA_NOT_AVAILABLE.
 */
package com.huawei.hms.videoeditor.ui.async;

public enum SensorError {
    ACCELEROMETER_DATA_NOT_AVAILABLE
}
