package com.huawei.hms.videoeditor.sdk;

/**
 * Stand-in for the editor engine's editor: its seek and play callbacks.
 */
public class HuaweiVideoEditor {
    /**
     * Hears that a seek finished.
     */
    public interface SeekCallback {
        void onSeekFinished();
    }

    /**
     * Hears that playing stopped.
     */
    public interface PlayCallback {
        void onPlayStopped();
    }
}
