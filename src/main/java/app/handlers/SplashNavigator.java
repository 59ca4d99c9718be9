/*
 * Leaves the splash screen. It starts MainActivity and then finishes the splash activity, so Back
 * from the main screen does not return to the splash.
 */
package app.handlers;

import android.content.Intent;

import com.sinhalawhatsappstickers.activity.Activity_Splash;
import com.sinhalawhatsappstickers.activity.MainActivity;

public final class SplashNavigator implements Runnable {

    public final Activity_Splash splashActivity;

    public SplashNavigator(Activity_Splash splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }
}
