package app.handlers;

import com.sinhalawhatsappstickers.activity.MainActivity;

public final class LoadingResetRunnable implements Runnable {
    public final MainActivity activity;

    public LoadingResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Resets isLoading only; no other activity state is touched.
        activity.isLoading = false;
    }
}
