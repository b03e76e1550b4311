package com.huawei.hms.videoeditor.sdk.bean;

/**
 * Stand-in for the editor engine's effect bean.
 */
public class b {
}
