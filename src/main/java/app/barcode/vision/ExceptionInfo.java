/*
 * Turns a throwable into a three-item list: its toString text, its simple class name, and one
 * string joining its cause with its full Android stack trace.
 */
package app.barcode.vision;

import android.util.Log;

import java.util.ArrayList;

public abstract class ExceptionInfo {
    public static ArrayList describeException(Throwable throwable) {
        ArrayList info = new ArrayList(3);
        info.add(throwable.toString());
        info.add(throwable.getClass().getSimpleName());
        StringBuilder message = new StringBuilder();
        message.append("Cause: ");
        message.append(throwable.getCause());
        message.append(", Stacktrace: ");
        message.append(Log.getStackTraceString(throwable));
        info.add(message.toString());
        return info;
    }
}
