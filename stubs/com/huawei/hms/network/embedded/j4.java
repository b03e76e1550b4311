package com.huawei.hms.network.embedded;

/**
 * Stand-in for the network kit's request.
 */
public class j4 {
}
