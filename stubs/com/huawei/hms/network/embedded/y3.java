package com.huawei.hms.network.embedded;

/**
 * Stand-in for the network kit's protocol names.
 */
public enum y3 {
    HTTP_1_1
}
