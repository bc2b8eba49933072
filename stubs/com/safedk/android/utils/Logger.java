// Replacement for the SafeDK logger, which no registry here serves: writes the line to the debug log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
