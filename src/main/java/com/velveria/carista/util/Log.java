package com.velveria.carista.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: each line goes to logcat and into an in-memory buffer, which the log upload sends
 * (getLogString). The buffer keeps the newest MAX_LOG_CHARS characters.
 */
public final class Log {
    public static final String TAG = "Carista";
    private static final int MAX_LOG_CHARS = 1 << 20;
    private static final StringBuilder buffer = new StringBuilder();
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public Log() {
    }

    private static synchronized void append(char level, String tag, String msg, Throwable th) {
        buffer.append(TIME.format(new Date())).append(' ').append(level).append(' ');
        if (tag != null) {
            buffer.append(tag).append(": ");
        }
        buffer.append(msg).append('\n');
        if (th != null) {
            buffer.append(android.util.Log.getStackTraceString(th)).append('\n');
        }
        if (buffer.length() > MAX_LOG_CHARS) {
            buffer.delete(0, buffer.length() - MAX_LOG_CHARS);
        }
    }

    private static void write(int priority, char level, String tag, String msg, Throwable th) {
        String text = String.valueOf(msg);
        append(level, tag, text, th);
        String line = tag == null ? text : tag + ": " + text;
        if (th != null) {
            line = line + '\n' + android.util.Log.getStackTraceString(th);
        }
        android.util.Log.println(priority, TAG, line);
    }

    /** Everything logged so far in this process (the newest part, when it grew too long). */
    public static synchronized String getLogString() {
        return buffer.toString();
    }

    public static void d(String msg) {
        write(android.util.Log.DEBUG, 'D', null, msg, null);
    }

    public static void d(String tag, String msg) {
        write(android.util.Log.DEBUG, 'D', tag, msg, null);
    }

    /** Debug line with a tag. */
    public static void tagged(String tag, String msg) {
        d(tag, msg);
    }

    /** Debug line with a tag. */
    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    /** Debug line with a tag. */
    public static void logWithTag(String tag, String msg) {
        d(tag, msg);
    }

    /** Debug line with a tag. */
    public static void a(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        write(android.util.Log.INFO, 'I', tag, msg, null);
    }

    public static void w(String msg) {
        write(android.util.Log.WARN, 'W', null, msg, null);
    }

    public static void w(String tag, String msg) {
        write(android.util.Log.WARN, 'W', tag, msg, null);
    }

    public static void warning(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String msg) {
        write(android.util.Log.ERROR, 'E', null, msg, null);
    }

    public static void e(String tag, String msg) {
        write(android.util.Log.ERROR, 'E', tag, msg, null);
    }

    public static void e(String msg, Throwable th) {
        write(android.util.Log.ERROR, 'E', null, msg, th);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String msg, Throwable th) {
        e(msg, th);
    }

    /** An error with its stack trace ("f" as in failure). */
    public static void f(String msg, Throwable th) {
        e(msg, th);
    }
}
