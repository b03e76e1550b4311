package com.huawei.hms.videoeditor.ui.common.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Forwards a click to the wrapped listener, dropping a click that comes less than
 * MIN_CLICK_INTERVAL ms after the last one it forwarded.
 */
public class OnClickRepeatedListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 500;

    private final View.OnClickListener listener;

    /**
     * Starting one interval in the past lets the first click through even when elapsedRealtime is
     * still small.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public OnClickRepeatedListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A dropped click does not move lastClickTime. Tapping every 300 ms forwards the clicks at
        // 0, 600 and 1200. elapsedRealtime ignores wall-clock changes.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        listener.onClick(v);
    }
}
