package f2;

import android.util.Log;

/**
 * Stand-in for the messages Java sends to the native game. The native side is not here, so each
 * message is only logged.
 */
public final class NativeBridge {

    public static final String TAG = "NativeBridge";

    private NativeBridge() {
    }

    public static void sendEvent(String name, String value) {
        Log.i(TAG, "sendEvent " + name + " " + value);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "setUserName " + name);
    }

    public static void sendPaymentData(String data) {
        Log.i(TAG, "sendPaymentData " + data);
    }

    public static void sendUserData(String data) {
        Log.i(TAG, "sendUserData " + data);
    }
}
