/*
 * Logs an exception with its stack trace at error level; String.valueOf turns a null message into
 * "null".
 */
package app.core.util;

import android.util.Log;

public class ExceptionLogger {
    public static void log(Exception e) {
        Log.e("ExceptionLogger", String.valueOf(e.getMessage()), e);
    }
}
