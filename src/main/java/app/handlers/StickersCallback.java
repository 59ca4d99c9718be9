/*
 * Handles the answer to the sticker-list request that Activity_StickerList queues in onCreate. On
 * success it stores the pack's zip URL and fills the sticker grid. In every outcome it dismisses
 * the activity's progress dialog, and it toasts when nothing can be shown. It writes straight into
 * the activity's public fields, so those fields must exist before the call is queued.
 */
package app.handlers;

import android.widget.Toast;

import com.sinhalawhatsappstickers.R;
import com.sinhalawhatsappstickers.activity.Activity_StickerList;

import app.adapter.StickerAdapter;
import app.responses.stickers.StickersResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickersCallback implements Callback<StickersResponse> {
    public final Activity_StickerList activity;

    public StickersCallback(Activity_StickerList activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StickersResponse> call, Response<StickersResponse> response) {
        // An error status gives a null body, which throws here and is shown as no stickers.
        try {
            StickersResponse.Data data = response.body().getData();
            activity.downloadUrl = data.getDownloadUrl();
            // Each sticker becomes one cell of the four-column grid that onCreate set up.
            activity.stickerList.setAdapter(new StickerAdapter(data.getStickers(), R.layout.single_sticker, activity));
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            // Dismissed in both branches so the non-cancelable dialog never stays up.
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "No Stickers found...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<StickersResponse> call, Throwable t) {
        // Retrofit calls this for network failures such as a dropped connection; HTTP error
        // statuses go to onResponse instead.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Something wants wrong try again later...", Toast.LENGTH_SHORT).show();
    }
}
