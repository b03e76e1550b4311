package com.huawei.hms.videoeditor.ui.async;

/**
 * The requests of one manager key, recorded in the download_request table when it has a record.
 */
public class TaskRequest implements RequestLifecycle {
    public final String key;
    public final RequestDao record;

    public TaskRequest(String key, RequestDao record) {
        this.key = key;
        this.record = record;
    }

    @Override
    public void updateState(Request request, State state) {
        // Without a record, state changes are accepted but not stored.
        if (record != null) {
            record.updateState(request.id, state);
        }
    }
}
