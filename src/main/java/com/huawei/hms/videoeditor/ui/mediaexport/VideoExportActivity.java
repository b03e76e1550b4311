package com.huawei.hms.videoeditor.ui.mediaexport;

import android.net.Uri;

/**
 * The export screen: keeps the uri of the exported video.
 */
public class VideoExportActivity {
    public Uri exportUri;

    /**
     * Keeps the given Uri reference as is; a null replaces any earlier uri.
     */
    public static void handleExportUri(VideoExportActivity target, Uri exportUri) {
        target.exportUri = exportUri;
    }
}
