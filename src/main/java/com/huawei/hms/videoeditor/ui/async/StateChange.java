package com.huawei.hms.videoeditor.ui.async;

/**
 * A change of state handed to listeners.
 */
public class StateChange {
    /**
     * Hears state changes.
     */
    public interface Listener {
        void onChanged(StateChange change);
    }
}
