/*
 * Handles a tap on an item in the full subcategory list, showing the shared interstitial first
 * when AdManager reports one ready, or else opening Activity_StickerList directly. The ad branch
 * installs a SubCategoryListAdListener for the same adapter and position, and that listener starts
 * the screen when the ad ends or fails.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ads.AdManager;

import com.sinhalawhatsappstickers.activity.Activity_StickerList;

public final class SubCategoryListClickListener implements View.OnClickListener {
    public final SubCategoryListAdapter adapter;
    public final int position;

    public SubCategoryListClickListener(SubCategoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (AdManager.getInstance().isInterstitialReady()) {
            // The listener has to be set before the ad is shown so its callbacks open this item;
            // it replaces the listener from any earlier tap.
            Log.d("FBTest_SubCategoryList_Adapter", "onBindViewHolder: If is Working");

            // the next screen is opened by the ad listener
            AdManager.interstitialAd.setAdListener(new SubCategoryListAdListener(adapter, position));
            AdManager.getInstance().showInterstitialAd();

        } else {
            Log.d("FBTest_SubCategoryList_Adapter", "onBindViewHolder: Else is Workiing");

            // No ad is ready, so navigate now using the same four extras that
            // SubCategoryListAdListener sends.
            Intent intent = new Intent(adapter.context, Activity_StickerList.class);
            intent.putExtra("sub_cate_id", adapter.subCategories.get(position).getId());
            intent.putExtra("sub_cate_name", adapter.subCategories.get(position).getName());
            intent.putExtra("sub_cate_image", adapter.subCategories.get(position).getImage());
            intent.putExtra("sub_cate_tray_image", adapter.subCategories.get(position).getTrayImage());
            adapter.context.startActivity(intent);
        }
    }
}
