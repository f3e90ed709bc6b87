/*
 * Gets the vibrator service from the activity and vibrates for the given milliseconds. It does
 * nothing when getSystemService returns null.
 */
package g2;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/** Vibrates the device for the game. */
public final class Haptics {

    private Haptics() {
    }

    public static void vibrate(Activity activity, int milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
