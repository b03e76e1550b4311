/*
 * Changes the stored state of download requests through the store's shared writable database.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.content.ContentValues;

/**
 * Reads and writes download_request rows.
 */
public class RequestDao {
    public final RequestStore store;

    public RequestDao(RequestStore store) {
        this.store = store;
    }

    public void updateState(long requestId, RequestLifecycle.State state) {
        ContentValues values = new ContentValues();
        // The state is saved as its enum name, such as INVALID, so renaming a constant breaks rows
        // that are already saved.
        values.put("state", state.name());
        // Only the row whose requestId matches is changed; an unknown id updates nothing and
        // raises no error.
        store.database.update("download_request", values, "requestId=?", new String[]{String.valueOf(requestId)});
    }
}
