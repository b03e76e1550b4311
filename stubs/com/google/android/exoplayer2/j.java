package com.google.android.exoplayer2;

import com.huawei.hms.videoeditor.ui.async.PlayerException;

/**
 * Stand-in for the player library's internal player: its playback info updates and message delivery.
 */
public class j {
    /**
     * Hears playback info updates.
     */
    public interface e {
        void a(d update);
    }

    /**
     * A playback info update: acknowledged operations and discontinuity flags.
     */
    public static class d {
        public final PlaybackInfo b;
        public int c;
        public boolean d;
        public int e;
        public boolean f;
        public int g;

        public d(PlaybackInfo info) {
            this.b = info;
        }
    }

    public void d(p message) throws PlayerException {
        message.target.handleMessage(message.type, message.payload);
    }
}
