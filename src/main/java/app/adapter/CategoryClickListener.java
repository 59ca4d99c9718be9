/*
 * Handles a tap on a category's "see all" label, either showing the shared interstitial first or
 * opening Activity_Subcategory at once. When AdManager reports an ad ready, it points the shared
 * ad's listener at a CategoryAdListener for the same adapter and position and then shows the ad.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ads.AdManager;

import com.sinhalawhatsappstickers.activity.Activity_Subcategory;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (AdManager.getInstance().isInterstitialReady()) {
            // The listener must be installed before showing the ad so the end callbacks open this
            // row; it replaces whatever listener an earlier tap installed.
            Log.d("FBTest_Category_Adapter", "onBindViewHolder: If is Working");
            // the next screen is opened by the ad listener
            AdManager.interstitialAd.setAdListener(new CategoryAdListener(adapter, position));
            AdManager.getInstance().showInterstitialAd();

        } else {
            Log.d("FBTest_Category_Adapter", "onBindViewHolder: Else is Workiing");
            // No ad is ready, so open the screen directly with the same id and name extras the ad
            // listener would send.
            Intent intent = new Intent(adapter.context, Activity_Subcategory.class);
            intent.putExtra("CategoryId", adapter.categories.get(position).getId());
            intent.putExtra("CategoryName", adapter.categories.get(position).getName());
            adapter.context.startActivity(intent);
        }
    }
}
