package com.huawei.hms.network.embedded;

import java.io.IOException;
import java.net.Socket;

/**
 * Stand-in for the network kit's utilities: closes a socket quietly.
 */
public final class l0 {
    public static void m(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
