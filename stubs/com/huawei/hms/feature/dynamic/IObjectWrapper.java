package com.huawei.hms.feature.dynamic;

/**
 * Stand-in for the module host's object wrapper: an object handed across the host's boundary.
 */
public interface IObjectWrapper {
}
