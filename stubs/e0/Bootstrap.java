package e0;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the game engine's process start, which loads and starts the native game. Here it
 * only logs that it was called.
 */
public final class Bootstrap {

    public static final String TAG = "Bootstrap";

    private Bootstrap() {
    }

    public static void init(Application application) {
        Log.i(TAG, "init " + application.getClass().getName());
    }
}
