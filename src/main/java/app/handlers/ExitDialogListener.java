package app.handlers;

import android.content.DialogInterface;

import com.sinhalawhatsappstickers.activity.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any dialog button routed here closes the activity; the index in which is ignored.
        activity.finish();
    }
}
