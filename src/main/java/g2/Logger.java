/*
 * Writes game messages at info level under GameLogger, and a null message becomes the text null.
 */
package g2;

import android.util.Log;

/** The game's log. */
public final class Logger {

    public static final String TAG = "GameLogger";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
