package com.huawei.hms.videoeditor.ui.common.view.dialog;

/**
 * A progress dialog that can be cancelled.
 */
public class CommonProgressDialog {
    /**
     * Hears the cancel click.
     */
    public interface OnClickListener {
        void onCancel();
    }
}
