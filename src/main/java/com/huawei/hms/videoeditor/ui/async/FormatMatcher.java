package com.huawei.hms.videoeditor.ui.async;

import com.google.android.exoplayer2.Format;

/**
 * A decoder's MIME type, matched against a format's sample MIME type.
 */
public class FormatMatcher {
    private final String mimeType;

    public FormatMatcher(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean supports(Format format) throws MediaPatterns.QueryException {
        // An exact match. A null sampleMimeType gives false rather than a throw.
        return mimeType.equals(format.sampleMimeType);
    }
}
