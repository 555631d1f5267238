/*
 * Keeps the tag-and-message call shape for info, error, debug, verbose and warning levels.
 */
package com.sysato.frenchie.Helper;

/**
 * Logging stubs; all calls are no-ops.
 */
public class DebugLog {

    /**
     * None of the methods here read this flag.
     */
    static final boolean LOG = false;


    public static void i(String tag, String string) {
    }

    public static void e(String tag, String string) {
    }

    public static void d(String tag, String string) {
    }

    public static void v(String tag, String string) {
    }

    public static void w(String tag, String string) {
    }

}
