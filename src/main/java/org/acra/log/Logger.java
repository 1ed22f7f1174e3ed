/*
 * Logging contract with verbose, debug, info, warn and error levels taking a tag and a message;
 * debug, warn and error also accept a Throwable, and each returns an int.
 */
package org.acra.log;

public interface Logger {
    public int verbose(String tag, String msg);

    public int debug(String tag, String msg, Throwable tr);

    public int debug(String tag, String msg);

    public int warn(String tag, String msg, Throwable tr);

    public int info(String tag, String msg);

    public int error(String tag, String msg, Throwable tr);

    public int warn(String tag, String msg);

    public int error(String tag, String msg);
}
