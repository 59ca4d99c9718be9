/*
 * Opens the sticker list for one subcategory list item once the shared interstitial ad finishes,
 * whether dismissed or failed. SubCategoryListClickListener sets an instance on
 * AdManager.interstitialAd before showing it, passing the adapter and tapped position. Both end
 * callbacks copy the item's id, name, image and tray image from adapter.subCategories into extras
 * and start Activity_StickerList with the adapter's context. Dismissal also reloads the shared ad,
 * and the other callbacks only log.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.sinhalawhatsappstickers.activity.Activity_StickerList;

import app.ads.AdManager;

public class SubCategoryListAdListener implements InterstitialAdListener {
    public final SubCategoryListAdapter adapter;
    /**
     * Index into adapter.subCategories fixed when the tap happened; the list must still hold it
     * when a callback runs.
     */
    public final int position;

    public SubCategoryListAdListener(SubCategoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("FBTest_SubCategoryList_Adapter", "onInterstitialDisplayed: ");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d("FBTest_SubCategoryList_Adapter", "onInterstitialDismissed: ");
        // A new load on the shared ad gives later taps, in this or any other adapter, a chance to
        // show one.
        AdManager.interstitialAd.loadAd();
        Intent intent = new Intent(adapter.context, Activity_StickerList.class);
        // Same keys as SubCategoryAdListener, so Activity_StickerList receives one extras format
        // whether a tap started in the nested lists or in this full list.
        intent.putExtra("sub_cate_id", adapter.subCategories.get(position).getId());
        intent.putExtra("sub_cate_name", adapter.subCategories.get(position).getName());
        intent.putExtra("sub_cate_image", adapter.subCategories.get(position).getImage());
        intent.putExtra("sub_cate_tray_image", adapter.subCategories.get(position).getTrayImage());
        adapter.context.startActivity(intent);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("FBTest_SubCategoryList_Adapter", "onError: " + adError.getErrorMessage());

        // With the ad failed, navigation still happens here so the tap is not lost; no reload is
        // requested on this path.
        Intent intent = new Intent(adapter.context, Activity_StickerList.class);
        intent.putExtra("sub_cate_id", adapter.subCategories.get(position).getId());
        intent.putExtra("sub_cate_name", adapter.subCategories.get(position).getName());
        intent.putExtra("sub_cate_image", adapter.subCategories.get(position).getImage());
        intent.putExtra("sub_cate_tray_image", adapter.subCategories.get(position).getTrayImage());
        adapter.context.startActivity(intent);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("FBTest_SubCategoryList_Adapter", "onAdLoaded: ");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FBTest_SubCategoryList_Adapter", "onAdClicked: ");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FBTest_SubCategoryList_Adapter", "onLoggingImpression: ");
    }
}
