package com.huawei.hms.network.embedded;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the network kit's connection pool: idle limit, keep-alive and its connections.
 */
public class j6 {
    public final int a;
    public final long b;
    public final Deque<e6> d = new ArrayDeque<>();
    public boolean f;

    public j6(int maxIdleConnections, long keepAliveNanos) {
        this.a = maxIdleConnections;
        this.b = keepAliveNanos;
    }

    public int a(e6 connection, long now) {
        return connection.inUse;
    }

    public void f(e6 connection) {
        d.remove(connection);
    }
}
