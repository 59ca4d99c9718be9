/*
 * Opens the subcategory screen for a slider's category once the shared interstitial ad ends,
 * whether the user dismissed it or it failed. SliderClickListener installs an instance on
 * AdManager.interstitialAd before showing it, passing the adapter and the tapped position. Both
 * end callbacks take the slider's category id and name from adapter.sliders and start
 * Activity_Subcategory through the adapter's context. Dismissal also reloads the shared ad; the
 * other callbacks just log.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.sinhalawhatsappstickers.activity.Activity_Subcategory;

import app.ads.AdManager;

public class SliderAdListener implements InterstitialAdListener {
    public final SliderAdapter adapter;
    /**
     * Slider index fixed at tap time and looked up again when the ad ends, so adapter.sliders must
     * still contain it.
     */
    public final int position;

    public SliderAdListener(SliderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("FBTest_Slider_Adapter", "onInterstitialDisplayed: ");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d("FBTest_Slider_Adapter", "onInterstitialDismissed: ");
        // Loads a new ad into the shared instance before navigating, so a later tap may find one
        // ready.
        AdManager.interstitialAd.loadAd();
        Intent intent = new Intent(adapter.context, Activity_Subcategory.class);
        // Uses the slider's category fields under the same extra keys the category screens send,
        // so Activity_Subcategory gets the same kind of input.
        intent.putExtra("CategoryId", adapter.sliders.get(position).getCategoryId());
        intent.putExtra("CategoryName", adapter.sliders.get(position).getCategoryName());
        adapter.context.startActivity(intent);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("FBTest_Slider_Adapter", "onError: " + adError.getErrorMessage());
        // A failed ad must still navigate, or the tap would appear to do nothing.
        Intent intent = new Intent(adapter.context, Activity_Subcategory.class);
        intent.putExtra("CategoryId", adapter.sliders.get(position).getCategoryId());
        intent.putExtra("CategoryName", adapter.sliders.get(position).getCategoryName());
        adapter.context.startActivity(intent);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("FBTest_Slider_Adapter", "onAdLoaded: ");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FBTest_Slider_Adapter", "onAdClicked: ");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FBTest_Slider_Adapter", "onLoggingImpression: ");
    }
}
