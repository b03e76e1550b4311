package com.huawei.hms.videoeditor.ui.async;

import com.google.android.exoplayer2.Format;

/**
 * Hears audio renderer events.
 */
public interface AudioEventListener {
    void onAudioFormatChanged(Format format);

    /**
     * Hands audio events to its listener.
     */
    class Dispatcher {
        /**
         * Stored as given; null is not checked here.
         */
        public final AudioEventListener listener;

        public Dispatcher(AudioEventListener listener) {
            this.listener = listener;
        }
    }
}
