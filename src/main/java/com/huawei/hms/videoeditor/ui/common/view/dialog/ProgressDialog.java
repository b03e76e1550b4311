package com.huawei.hms.videoeditor.ui.common.view.dialog;

/**
 * A progress dialog with a cancel button.
 */
public class ProgressDialog {
    /**
     * Hears the cancel click.
     */
    public interface OnProgressClick {
        void onCancel();
    }
}
