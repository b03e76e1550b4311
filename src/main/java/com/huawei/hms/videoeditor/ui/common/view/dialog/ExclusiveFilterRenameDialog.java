package com.huawei.hms.videoeditor.ui.common.view.dialog;

/**
 * The filter rename dialog; counts a calls.
 */
public class ExclusiveFilterRenameDialog {
    public int aCalls;

    public static void a(ExclusiveFilterRenameDialog target) {
        target.aCalls++;
    }
}
