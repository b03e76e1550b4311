package com.google.android.exoplayer2;

/**
 * Stand-in for the player library's media format: its sample MIME type.
 */
public class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
