/*
 * Logger implementation that passes each call straight to android.util.Log at the matching level
 * (v, d, i, w, e) and returns Log's result, the number of bytes written.
 */
package org.acra.log;

import android.util.Log;

public final class AndroidLogger implements Logger {
    @Override
    public int verbose(String tag, String msg) {
        return Log.v(tag, msg);
    }

    @Override
    public int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int debug(String tag, String msg, Throwable tr) {
        // The Throwable overloads let Log append the stack trace to the message.
        return Log.d(tag, msg, tr);
    }

    @Override
    public int info(String tag, String msg) {
        return Log.i(tag, msg);
    }

    @Override
    public int warn(String tag, String msg) {
        return Log.w(tag, msg);
    }

    @Override
    public int warn(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }

    @Override
    public int error(String tag, String msg) {
        return Log.e(tag, msg);
    }

    @Override
    public int error(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }
}
