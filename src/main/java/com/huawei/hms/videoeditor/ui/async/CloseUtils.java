/*
 * Static helpers that close a resource or end a database transaction, logging any exception
 * instead of letting cleanup throw.
 */
package com.huawei.hms.videoeditor.ui.async;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

/**
 * Closes and ends things, logging instead of throwing.
 */
public final class CloseUtils {
    public static void closeQuietly(Closeable closeable) {
        // A null resource is ignored, so a caller can pass one that was never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public static void endTransactionQuietly(SQLiteDatabase database, String message) {
        try {
            database.endTransaction();
        } catch (Exception e) {
            // The caller's message labels the entry under the CloseUtils tag.
            Logger.error("CloseUtils", message, e);
        }
    }

    private CloseUtils() {
    }
}
