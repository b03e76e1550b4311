package com.huawei.hms.network.embedded;

import java.net.Socket;

/**
 * Stand-in for the network kit's connection: its socket, use count and idle times.
 */
public class e6 {
    public final Socket e;
    public int inUse;
    public long q;
    public long u;
    public boolean multiplexed;

    public e6(Socket socket) {
        this.e = socket;
    }

    public boolean l() {
        return multiplexed;
    }
}
