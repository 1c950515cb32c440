package app.ims.request;

import logging.Logger;

/**
 * Reports a failed step of the account (such as a refused login) with its reason to the log.
 */
public class ErrorReporter {

    private static ErrorReporter instance;

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public void report(String title, String reason) {
        Logger.error("%s: %s", title, reason);
    }
}
