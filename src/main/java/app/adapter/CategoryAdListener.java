/*
 * Opens the subcategory screen for one category once the shared interstitial ad ends, whether it
 * was dismissed or failed. CategoryClickListener installs an instance on AdManager.interstitialAd
 * just before showing it, passing the adapter and the tapped row position. Both end callbacks read
 * that category's id and name from adapter.categories and start Activity_Subcategory through the
 * adapter's context. Dismissal also asks the shared ad to load again; every other callback just
 * logs.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.sinhalawhatsappstickers.activity.Activity_Subcategory;

import app.ads.AdManager;

public class CategoryAdListener implements InterstitialAdListener {
    public final CategoryAdapter adapter;
    /**
     * Row index captured at tap time; it is looked up in adapter.categories when the ad ends, so
     * the list must still hold an item at this index or get throws IndexOutOfBoundsException.
     */
    public final int position;

    public CategoryAdListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("FBTest_Category_Adapter", "onInterstitialDisplayed: ");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d("FBTest_Category_Adapter", "onInterstitialDismissed: ");
        // Requests a fresh ad on the shared instance so a later tap can find one ready; the error
        // path does not request one.
        AdManager.interstitialAd.loadAd();
        Intent intent = new Intent(adapter.context, Activity_Subcategory.class);
        // Same two extras as the no-ad branch in CategoryClickListener, so the next screen gets
        // identical input whichever route opened it.
        intent.putExtra("CategoryId", adapter.categories.get(position).getId());
        intent.putExtra("CategoryName", adapter.categories.get(position).getName());
        adapter.context.startActivity(intent);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("FBTest_Category_Adapter", "onError: " + adError.getErrorMessage());
        // A failed ad still opens the screen, so the tap is not lost when no ad can be shown.
        Intent intent = new Intent(adapter.context, Activity_Subcategory.class);
        intent.putExtra("CategoryId", adapter.categories.get(position).getId());
        intent.putExtra("CategoryName", adapter.categories.get(position).getName());
        adapter.context.startActivity(intent);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("FBTest_Category_Adapter", "onAdLoaded: ");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FBTest_Category_Adapter", "onAdClicked: ");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FBTest_Category_Adapter", "onLoggingImpression: ");
    }
}
