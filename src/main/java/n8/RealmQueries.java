package n8;

import com.caltato.crypto.dev.FMException;

import fisher.man.util.FMLog;

/**
 * Error and log helpers of the crypto device code: a failure is logged (the message, then the
 * cause) and turned into an FMException carrying the short message.
 */
public final class RealmQueries {

    private RealmQueries() {
    }

    /** Logs message + cause at level and returns the FMException to throw. */
    public static FMException wrapError(Exception cause, StringBuilder message, int level, String shortMessage) {
        FMLog.printString(level, message.append(cause).toString());
        return new FMException(shortMessage);
    }

    public static FMException buildFailure(Exception cause, StringBuilder message, int level, String shortMessage) {
        return wrapError(cause, message, level, shortMessage);
    }

    public static FMException buildException(Exception cause, StringBuilder message, int level, String shortMessage) {
        return wrapError(cause, message, level, shortMessage);
    }

    public static FMException newError(Exception cause, StringBuilder message, int level, String shortMessage) {
        return wrapError(cause, message, level, shortMessage);
    }

    /** The message followed by the object's class name. */
    public static String describeObject(Object obj, StringBuilder message) {
        return message.append(obj == null ? "null" : obj.getClass().getName()).toString();
    }

    /** Logs the label followed by the value at level. */
    public static void appendAndLog(StringBuilder label, Object value, int level) {
        FMLog.printString(level, label.append(value).toString());
    }
}
