/*
 * Base for background tasks that call a REST back end and route their failures to logging.
 * Back-end errors carry a numeric code and detail and go through onBackEndError, which subclasses
 * may override, while any other throwable goes to AppLogger.error.
 */
package com.prirero.android.tasks;

import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import o.AppLogger;
import o.ErrorReporter;

public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private boolean showErrors = true;

    @Override
    public void onError(Throwable throwable) {
        // Unwraps one level so a BackEndException thrown inside the task is recognized; a null
        // cause goes to AppLogger.report.
        if (throwable instanceof ExecutionException) throwable = throwable.getCause();
        if (throwable instanceof BackEndTask.BackEndException)
            onBackEndError((BackEndTask.BackEndException) throwable);
        else
            AppLogger.error(throwable);
    }

    public void onBackEndError(BackEndTask.BackEndException ex) {
        if (showErrors) {
            AppLogger.report(ex, "An error at communicating to REST service: ");
        }
    }

    public static class BackEndException extends IOException {
        private static final long serialVersionUID = 3720441522555284487L;

        public final int code;
        public final String detail;

        public BackEndException(String detail, Throwable cause) {
            super(1136 + "; " + detail, cause);
            this.code = 1136;
            this.detail = detail;
        }

        public BackEndException(int code, String detail) {
            // For example, code 404 with detail "Not found" gives the message "404; Not found" and
            // no cause.
            super(code + "; " + detail);
            this.code = code;
            this.detail = detail;
        }
    }
}
