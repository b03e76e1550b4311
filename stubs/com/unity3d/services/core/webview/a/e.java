package com.unity3d.services.core.webview.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ad service's webview event bridge: sends nowhere, records each event it is
 * sent as a list of category, event and parameters.
 */
public final class e {
    public static final List<List<Object>> SENT = new ArrayList<>();

    private e() {
    }

    public static synchronized void c(Enum<?> category, Enum<?> event, Object... params) {
        List<Object> sent = new ArrayList<>(Arrays.asList(category, event));
        sent.addAll(Arrays.asList(params));
        SENT.add(sent);
    }
}
