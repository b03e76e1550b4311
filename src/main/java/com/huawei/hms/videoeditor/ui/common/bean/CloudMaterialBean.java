package com.huawei.hms.videoeditor.ui.common.bean;

/**
 * A material from the cloud library.
 */
public class CloudMaterialBean {
}
