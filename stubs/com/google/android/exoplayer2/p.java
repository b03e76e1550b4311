package com.google.android.exoplayer2;

import com.huawei.hms.videoeditor.ui.async.PlayerException;

/**
 * Stand-in for the player library's player message: a type and payload for its target.
 */
public class p {
    /**
     * Handles delivered messages.
     */
    public interface Target {
        void handleMessage(int type, Object payload) throws PlayerException;
    }

    public final Target target;
    public final int type;
    public final Object payload;

    public p(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }
}
