/*
 * Base activity of the game. onCreate registers it with JniService and fills the screen with a
 * splash logo, and hideLogo hides that logo on the UI thread, whichever thread calls it.
 * Subclasses answer the custom-method, debug, login and event calls. initSdk and both showAd
 * overloads do nothing unless a subclass overrides them.
 */
package e2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaltedor.onefour.R;
import com.telnelor.service.JniService;

import org.json.JSONException;

/**
 * The game's activity: registers itself with JniService and shows the splash logo until the native
 * game hides it. Subclasses answer the calls JniService forwards.
 */
public abstract class BaseActivity extends Activity {

    /**
     * Set in onCreate. hideLogo depends on onCreate having run first, since logo is null until
     * then.
     */
    private ImageView logo;

    public abstract void callCustomMethod(String className, String param);

    public abstract String callCustomMethodByString(String className, String param);

    public abstract boolean isOpenDebug();

    public abstract void onLogin(int param) throws JSONException;

    public abstract void onEvent(String eventName);

    public void initSdk() {
    }

    public void showAd(int type, String adId, int depend) {
    }

    public void showAd(int type, String adId, int depend, int gold) {
    }

    public void hideLogo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logo.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JniService.init(this);
        FrameLayout root = new FrameLayout(this);
        logo = new ImageView(this);
        logo.setImageResource(R.drawable.splash_logo);
        root.addView(logo);
        setContentView(root);
    }
}
