/*
 * Prints rather than asserts, so it reports whatever the running server returns. Each step feeds
 * the next: MainActivity is built from the intent the splash recorded, and rows are read only
 * after the progress dialog has closed.
 */
package com.sinhalawhatsappstickers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sinhalawhatsappstickers.activity.Activity_Splash;
import com.sinhalawhatsappstickers.activity.MainActivity;

import app.adapter.CategoryAdapter.CategoryViewHolder;
import app.adapter.SubCategoryAdapter.SubCategoryViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start as its host does it (README: not in the default test run). Creates the
 * manifest's providers as a device does at start-up, launches the splash, follows it to the home
 * screen, waits for the home list from the server at -Dstickers.baseUrl and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Creates every provider the package declares, not only Picasso's as in ServerTestBase.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        Activity_Splash splash = Robolectric.setupActivity(Activity_Splash.class);
        // Moves the paused main looper two seconds ahead so that anything the splash posts with a
        // delay of up to two seconds runs. If no activity has been started by then, next is null
        // and the print below throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", opened " + next.getComponent().getShortClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Makes at most 500 passes of 10 ms, about 5 s, with no assert afterwards. A slow server
        // therefore just leaves less to print.
        for (int i = 0; i < 500 && home.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView.Adapter<?> sliders = home.sliderView.getAdapter();
        System.out.println("Sliders: " + (sliders == null ? "none" : sliders.getItemCount()));
        for (int i = 0; home.categoryList.getAdapter() != null && i < home.categoryList.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
            // row outside the list's visible area makes the next line throw.
            CategoryViewHolder row = (CategoryViewHolder) home.categoryList.findViewHolderForAdapterPosition(i);
            StringBuilder tiles = new StringBuilder();
            for (int j = 0; j < row.subCategoryList.getAdapter().getItemCount(); j++) {
                tiles.append(" [").append(((SubCategoryViewHolder) row.subCategoryList.findViewHolderForAdapterPosition(j)).name.getText()).append(']');
            }
            System.out.println("Category " + row.categoryName.getText() + (row.seeAll.getVisibility() == View.VISIBLE ? " (see all)" : "") + ":" + tiles);
        }
    }
}
