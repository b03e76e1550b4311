package com.huawei.hms.videoeditor.ui.async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Runs one download request: its tasks, its session and its callback.
 */
public class RequestProcessor {
    public final Request request;
    public final RequestCallback callback;
    public final RequestStatus status;
    public final RequestSession session = new RequestSession();
    public final List<Future<?>> tasks = new ArrayList<>();
    public volatile boolean finished;
    public volatile boolean invalid;

    public RequestProcessor(Request request, RequestCallback callback, RequestStatus status) {
        this.request = request;
        this.callback = callback;
        this.status = status;
    }

    /**
     * Adds the tasks' results to the session once all are done; false while one is still running.
     */
    public boolean collect(List<Future<?>> tasks) throws Exception {
        // Checks every task first, so results are added only once all are done, never partly.
        for (Future<?> task : tasks) {
            if (!task.isDone()) {
                return false;
            }
        }
        for (Future<?> task : tasks) {
            // get rethrows a task's failure as ExecutionException, and a cancelled task throws
            // CancellationException.
            session.results.add(task.get());
        }
        return true;
    }

    public void release() {
        // Set before cancelling, so interrupted tasks can see the request has ended.
        finished = true;
        for (Future<?> task : tasks) {
            task.cancel(true);
        }
        tasks.clear();
    }
}
