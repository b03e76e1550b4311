package com.huawei.hms.videoeditor.ui.async;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a request's tasks: their results, then finished or failed.
 */
public class RequestSession {
    public final List<Object> results = new ArrayList<>();
    public boolean finished;
    public Throwable failure;

    public void finish() {
        finished = true;
    }

    /**
     * Records the failure only; finished stays as it was.
     */
    public void fail(Throwable failure) {
        this.failure = failure;
    }
}
