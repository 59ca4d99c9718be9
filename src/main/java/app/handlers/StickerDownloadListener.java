package app.handlers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sinhalawhatsappstickers.activity.Activity_StickerList;

import java.io.File;

/**
 * Click handler for a sticker pack's action button. It builds the pack's folder path on external
 * storage, then uses the button label to start the activity's DownloadTask or to add the pack to
 * WhatsApp. On Android M and later it first needs the storage write permission; the two version
 * branches otherwise take the same steps.
 */
public final class StickerDownloadListener implements View.OnClickListener {
    public final Activity_StickerList activity;

    public StickerDownloadListener(Activity_StickerList activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Local folder of this sticker pack on external storage
        // The path ends with a separator; for pack id 42 it ends in /42/. It is stored on the
        // activity for later steps.
        activity.stickerPackPath = Environment.getExternalStorageDirectory().toString() + File.separator + ".WhatsappStickers"
                + File.separator + activity.stickerPackId + File.separator;
        // listFiles returns null when the folder does not exist, so both null and an empty array
        // mean the pack is not downloaded.
        File[] files = new File(activity.stickerPackPath).listFiles();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // This click ends here, and Android delivers the permission result to the activity
                // under request code 112.
                ActivityCompat.requestPermissions(activity, activity.permissions, 112);
                return;
            }
            // A "Download" label starts the download and falls through to the next check, which
            // returns because the label is not "Add to Whatsapp".
            if (activity.actionButton.getText().equals("Download")) {
                activity.new DownloadTask().execute(activity.downloadUrl);
            }
            if (!activity.actionButton.getText().equals("Add to Whatsapp")) {
                return;
            }
            // Nothing downloaded yet: fetch the pack first
            if (files == null || files.length <= 0) {
                activity.new DownloadTask().execute(activity.downloadUrl);
                return;
            }
        } else {
            if (activity.actionButton.getText().equals("Download")) {
                activity.new DownloadTask().execute(activity.downloadUrl);
            }
            if (!activity.actionButton.getText().equals("Add to Whatsapp")) {
                return;
            }
            if (files == null || files.length <= 0) {
                activity.new DownloadTask().execute(activity.downloadUrl);
                return;
            }
        }
        // Reached only when the label is "Add to Whatsapp" and the pack folder has files.
        activity.addStickerPackToWhatsapp();
    }
}
