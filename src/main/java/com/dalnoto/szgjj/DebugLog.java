/*
 * Prints a value to standard output only while the static debugEnabled flag, off by default, is
 * set.
 */
package com.dalnoto.szgjj;

public class DebugLog {

    public static boolean debugEnabled = false;

    public final static void log(final Object log) {
        if (debugEnabled) {
            System.out.println(log);
        }
    }

    public final static void log(final String log) {
        if (debugEnabled) {
            System.out.println(log);
        }
    }

}
