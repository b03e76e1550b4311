package com.huawei.hms.videoeditor.ui.async;

/**
 * A failure inside the player.
 */
public class PlayerException extends Exception {
    /**
     * Carries only a message.
     */
    public PlayerException(String message) {
        super(message);
    }
}
