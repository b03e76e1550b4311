package com.huawei.hms.videoeditor.ui.mediaeditor.filter.aifilter.activity;

/**
 * The filter making screen; a cancel stops the making.
 */
public class CreateFilterActivity {
    public boolean cancelled;

    public static void handleCancel(CreateFilterActivity target) {
        // Once set, the flag never goes back to false here.
        target.cancelled = true;
    }
}
