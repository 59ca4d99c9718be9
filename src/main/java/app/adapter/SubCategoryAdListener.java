/*
 * Opens the sticker list for one subcategory once the shared interstitial ad ends, by dismissal or
 * by error. SubCategoryClickListener installs an instance on AdManager.interstitialAd before
 * showing it, passing the adapter and tapped position. Both end callbacks copy the subcategory's
 * id, name, image and tray image from adapter.subCategories into extras and start
 * Activity_StickerList through the adapter's context. Only dismissal asks the shared ad to load
 * again; the remaining callbacks log and nothing else.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.sinhalawhatsappstickers.activity.Activity_StickerList;

import app.ads.AdManager;

public class SubCategoryAdListener implements InterstitialAdListener {
    public final SubCategoryAdapter adapter;
    /**
     * Position captured at tap time; adapter.subCategories must still hold an item at this index
     * when the ad ends, or get throws IndexOutOfBoundsException.
     */
    public final int position;

    public SubCategoryAdListener(SubCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("FBTest_SubCategory_Adapter", "onInterstitialDisplayed: ");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d("FBTest_SubCategory_Adapter", "onInterstitialDismissed: ");
        // Reloads the shared ad so the next tap anywhere in these adapters may find one ready.
        AdManager.interstitialAd.loadAd();
        Intent intent = new Intent(adapter.context, Activity_StickerList.class);
        // Four extras, matching the no-ad branch of SubCategoryClickListener key for key, so the
        // sticker screen receives the same data either way.
        intent.putExtra("sub_cate_id", adapter.subCategories.get(position).getId());
        intent.putExtra("sub_cate_name", adapter.subCategories.get(position).getName());
        intent.putExtra("sub_cate_image", adapter.subCategories.get(position).getImage());
        intent.putExtra("sub_cate_tray_image", adapter.subCategories.get(position).getTrayImage());
        adapter.context.startActivity(intent);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("FBTest_SubCategory_Adapter", "onError: " + adError.getErrorMessage());
        // The error path repeats the navigation without reloading, so the tap still leads to the
        // sticker list when the ad fails.
        Intent intent = new Intent(adapter.context, Activity_StickerList.class);
        intent.putExtra("sub_cate_id", adapter.subCategories.get(position).getId());
        intent.putExtra("sub_cate_name", adapter.subCategories.get(position).getName());
        intent.putExtra("sub_cate_image", adapter.subCategories.get(position).getImage());
        intent.putExtra("sub_cate_tray_image", adapter.subCategories.get(position).getTrayImage());
        adapter.context.startActivity(intent);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("FBTest_SubCategory_Adapter", "onAdLoaded: ");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FBTest_SubCategory_Adapter", "onAdClicked: ");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FBTest_SubCategory_Adapter", "onLoggingImpression: ");
    }
}
