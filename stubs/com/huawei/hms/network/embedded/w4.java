package com.huawei.hms.network.embedded;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for the network kit's web socket: writes its queued frames to its sink.
 */
public class w4 {
    public final Queue<byte[]> frames = new ArrayDeque<>();
    public final OutputStream sink;
    public Exception failure;

    public w4(OutputStream sink) {
        this.sink = sink;
    }

    public boolean h() throws IOException {
        byte[] frame = frames.poll();
        if (frame == null) {
            return false;
        }
        sink.write(frame);
        return true;
    }

    public void b(Exception e, v0 response) {
        failure = e;
    }
}
