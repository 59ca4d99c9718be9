/*
 * Handles a tap on a subcategory image, showing the shared interstitial first when AdManager
 * reports one ready, or else opening Activity_StickerList at once. The ad branch installs a
 * SubCategoryAdListener for the same adapter and position, which opens the screen when the ad is
 * dismissed or fails.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ads.AdManager;

import com.sinhalawhatsappstickers.activity.Activity_StickerList;

public final class SubCategoryClickListener implements View.OnClickListener {
    public final SubCategoryAdapter adapter;
    public final int position;

    public SubCategoryClickListener(SubCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (AdManager.getInstance().isInterstitialReady()) {
            // The listener has to be installed before showInterstitialAd so its callbacks open
            // this subcategory; it overwrites any listener left by earlier taps.
            Log.d("FBTest_SubCategory_Adapter", "onBindViewHolder: If is Working");
            // the next screen is opened by the ad listener
            AdManager.interstitialAd.setAdListener(new SubCategoryAdListener(adapter, position));
            AdManager.getInstance().showInterstitialAd();

        } else {
            Log.d("FBTest_SubCategory_Adapter", "onBindViewHolder: Else is Workiing");
            // No ad is ready: send the same four extras as the ad listener and open the sticker
            // list immediately.
            Intent intent = new Intent(adapter.context, Activity_StickerList.class);
            intent.putExtra("sub_cate_id", adapter.subCategories.get(position).getId());
            intent.putExtra("sub_cate_name", adapter.subCategories.get(position).getName());
            intent.putExtra("sub_cate_image", adapter.subCategories.get(position).getImage());
            intent.putExtra("sub_cate_tray_image", adapter.subCategories.get(position).getTrayImage());
            adapter.context.startActivity(intent);
        }
    }
}
