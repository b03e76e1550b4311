package com.huawei.hms.network.embedded;

/**
 * Stand-in for the network kit's response.
 */
public class v0 {
    /**
     * Gives the response for a request.
     */
    public interface b {
        v0 b(j4 input);
    }
}
