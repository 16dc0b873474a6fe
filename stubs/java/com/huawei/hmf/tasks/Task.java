// Stand-in for Huawei hmf's com.huawei.hmf.tasks.Task (the result of an HMS call).
package com.huawei.hmf.tasks;

/** Already complete when handed out. */
public class Task<T> {
    private final Exception exception;

    /** exception: why the call failed, or null when it succeeded. */
    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
