package app.handlers;

import com.sinhalawhatsappstickers.activity.MainActivity;

/**
 * Posted by MainActivity.onBackPressed 2000 ms after a first Back, which closes the window for the
 * exit prompt.
 */
public final class BackPressResetRunnable implements Runnable {
    public final MainActivity activity;

    public BackPressResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Resets backPressedOnce only; no other activity state is touched.
        activity.backPressedOnce = false;
    }
}
