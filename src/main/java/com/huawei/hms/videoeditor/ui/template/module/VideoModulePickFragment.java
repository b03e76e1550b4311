package com.huawei.hms.videoeditor.ui.template.module;

import androidx.fragment.app.FragmentActivity;

/**
 * The template media picker: keeps the activity it runs with.
 */
public class VideoModulePickFragment {
    public FragmentActivity activity;

    /**
     * Only stores the activity; nothing is run here.
     */
    public static void runWithActivity(VideoModulePickFragment target, FragmentActivity activity) {
        target.activity = activity;
    }
}
