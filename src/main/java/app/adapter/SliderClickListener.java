/*
 * Handles a tap on a slider image, showing the shared interstitial first when AdManager reports
 * one ready, or else opening Activity_Subcategory directly. In the ad branch it installs a
 * SliderAdListener for the same adapter and position on the shared ad, and that listener does the
 * navigation.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ads.AdManager;

import com.sinhalawhatsappstickers.activity.Activity_Subcategory;

public final class SliderClickListener implements View.OnClickListener {
    public final SliderAdapter adapter;
    public final int position;

    public SliderClickListener(SliderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (AdManager.getInstance().isInterstitialReady()) {
            // The listener must be set before the ad is shown so its callbacks open this slider's
            // category; it replaces any listener set by an earlier tap.
            Log.d("FBTest_Slider_Adapter", "onBindViewHolder: If is Working");
            // the next screen is opened by the ad listener
            AdManager.interstitialAd.setAdListener(new SliderAdListener(adapter, position));
            AdManager.getInstance().showInterstitialAd();

        } else {
            Log.d("FBTest_Slider_Adapter", "onBindViewHolder: Else is Workiing");
            // No ad is ready: open the screen at once with the same category id and name extras as
            // the ad path.
            Intent intent = new Intent(adapter.context, Activity_Subcategory.class);
            intent.putExtra("CategoryId", adapter.sliders.get(position).getCategoryId());
            intent.putExtra("CategoryName", adapter.sliders.get(position).getCategoryName());
            adapter.context.startActivity(intent);
        }
    }
}
