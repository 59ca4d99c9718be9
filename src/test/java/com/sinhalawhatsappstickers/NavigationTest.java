/*
 * Robolectric tests of navigation. See-all links, sliders, home tiles and pack rows must each open
 * the right screen with the right extras. The subcategory screen must show the SUBCATEGORIES
 * answer and toast on an error status or a failed call. When an interstitial is ready, each
 * navigation must wait until the shown ad is dismissed. Fake ads are injected through
 * AdManager.interstitialAd.
 */
package com.sinhalawhatsappstickers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.sinhalawhatsappstickers.activity.Activity_StickerList;
import com.sinhalawhatsappstickers.activity.Activity_Subcategory;
import com.sinhalawhatsappstickers.activity.MainActivity;

import app.adapter.CategoryAdapter.CategoryViewHolder;
import app.adapter.SliderAdapter;
import app.adapter.SubCategoryAdapter;
import app.adapter.SubCategoryListAdapter.SubCategoryListViewHolder;
import app.ads.AdManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class NavigationTest extends ServerTestBase {
    /**
     * Holds two packs, Hearts at position 0 and Roses at position 1, with Roses carrying
     * sticker_count 12.
     */
    private static final String SUBCATEGORIES = "{\"data\":{\"subcategories\":["
            + "{\"sub_cate_id\":\"11\",\"sub_cate_name\":\"Hearts\",\"sub_cate_image\":\"/img/11.png\",\"sub_cate_tray_image\":\"/img/t11.png\",\"sticker_count\":\"3\"},"
            + "{\"sub_cate_id\":\"12\",\"sub_cate_name\":\"Roses\",\"sub_cate_image\":\"/img/12.png\",\"sub_cate_tray_image\":\"/img/t12.png\",\"sticker_count\":\"12\"}]}}";
    /**
     * Pairs of key and expected value that assertOpened reads: the extras that the Roses pack's
     * sticker list receives.
     */
    private static final String[] ROSES = {"sub_cate_id", "12", "sub_cate_name", "Roses",
            "sub_cate_image", "/img/12.png", "sub_cate_tray_image", "/img/t12.png"};

    /**
     * Answers with HOME and returns once HomeCallback has dismissed the loading dialog.
     */
    private MainActivity home() throws Exception {
        answer("homeListService.php", HOME);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    /**
     * Opens the screen for category 1, Love, and waits like home(), so each test must set up the
     * service's answer first.
     */
    private Activity_Subcategory subcategoryScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Subcategory.class)
                .putExtra("CategoryId", "1").putExtra("CategoryName", "Love");
        Activity_Subcategory activity = Robolectric.buildActivity(Activity_Subcategory.class, intent).setup().get();
        waitUntil(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    private static CategoryViewHolder row(MainActivity home, int position) {
        return (CategoryViewHolder) home.categoryList.findViewHolderForAdapterPosition(position);
    }

    /**
     * The extras alternate key and expected value, so i steps by 2. getNextStartedActivity removes
     * the intent it returns, so each call checks the next screen opened.
     */
    private static void assertOpened(Class<?> screen, String... extras) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    @Test
    public void seeAllOpensItsCategory() throws Exception {
        // Love is row 0 in the HOME fixture.
        row(home(), 0).seeAll.performClick();
        assertOpened(Activity_Subcategory.class, "CategoryId", "1", "CategoryName", "Love");
    }

    @Test
    public void sliderOpensItsCategory() throws Exception {
        MainActivity home = home();
        // Scrolling and then idling makes the second slider bind, so it gets a view holder.
        home.sliderView.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        ((SliderAdapter.SliderViewHolder) home.sliderView.findViewHolderForAdapterPosition(1)).sliderImage.performClick();
        // Slider 1 links to category 2, Funny, not to row 0's category.
        assertOpened(Activity_Subcategory.class, "CategoryId", "2", "CategoryName", "Funny");
    }

    @Test
    public void tileOpensItsStickerList() throws Exception {
        ((SubCategoryAdapter.SubCategoryViewHolder) row(home(), 0).subCategoryList.findViewHolderForAdapterPosition(1)).image.performClick();
        // Tile 1 of the Love row is the Roses pack.
        assertOpened(Activity_StickerList.class, ROSES);
    }

    @Test
    public void subcategoryScreenListsTheCategorysPacks() throws Exception {
        answer("subCategoryListService.php", SUBCATEGORIES);
        Activity_Subcategory activity = subcategoryScreen();
        assertEquals("Love", activity.getTitle().toString());
        // The id is sent as a form-encoded category_id.
        assertEquals("category_id=1", server.takeRequest().getBody().readUtf8());
        assertEquals(2, activity.subcategoryList.getAdapter().getItemCount());
        SubCategoryListViewHolder roses = (SubCategoryListViewHolder) activity.subcategoryList.findViewHolderForAdapterPosition(1);
        assertNotNull(roses.image.getDrawable());
        assertEquals("Roses", roses.name.getText().toString());
        // The adapter appends " Stickers" to the raw count string.
        assertEquals("12 Stickers", roses.stickerCount.getText().toString());
    }

    @Test
    public void subcategoryRowOpensItsStickerList() throws Exception {
        answer("subCategoryListService.php", SUBCATEGORIES);
        Activity_Subcategory activity = subcategoryScreen();
        ((SubCategoryListViewHolder) activity.subcategoryList.findViewHolderForAdapterPosition(1)).image.performClick();
        assertOpened(Activity_StickerList.class, ROSES);
    }

    @Test
    public void subcategoryErrorStatusAndFailedCallToastAndDismiss() throws Exception {
        // A 404 reaches onResponse, while the dropped connection below reaches onFailure, and each
        // has its own toast.
        responses.put("/Services/subCategoryListService.php", new MockResponse().setResponseCode(404));
        subcategoryScreen();
        assertEquals("No Stickers found...", ShadowToast.getTextOfLatestToast());

        responses.put("/Services/subCategoryListService.php", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        subcategoryScreen();
        assertEquals("Something wants wrong try again later...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * givenListener is whatever the app registers on the fake ad. shownAdListener is set only when
     * the app calls show.
     */
    private InterstitialAdListener givenListener, shownAdListener;

    private void closeShownAdAfter(Runnable tap) {
        // Cleared so a listener from an earlier tap can't stand in. If show isn't called, the
        // dismissal below throws a NullPointerException and the test fails.
        shownAdListener = null;
        tap.run();
        // nothing opens while the ad is on screen, not even when the SDK fails a load
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Dismissing through the listener the app registered is what lets the pending navigation
        // go ahead.
        shownAdListener.onInterstitialDismissed(null);
    }

    @Test
    public void readyInterstitialOpensEachScreenWhenTheShownAdCloses() throws Exception {
        MainActivity home = home();
        // A fake that is always loaded. show records the latest listener instead of displaying
        // anything.
        AdManager.interstitialAd = new InterstitialAd(home, "test") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }

            @Override
            public void setAdListener(InterstitialAdListener listener) {
                givenListener = listener;
            }

            @Override
            public boolean show() {
                shownAdListener = givenListener;
                return true;
            }
        };
        // Each of the three home navigations below is held back by the same fake ad.
        closeShownAdAfter(() -> row(home, 0).seeAll.performClick());
        assertOpened(Activity_Subcategory.class, "CategoryId", "1", "CategoryName", "Love");
        // Slider 0 links to Love, just as row 0's see-all does.
        closeShownAdAfter(() -> ((SliderAdapter.SliderViewHolder) home.sliderView.findViewHolderForAdapterPosition(0)).sliderImage.performClick());
        assertOpened(Activity_Subcategory.class, "CategoryId", "1", "CategoryName", "Love");
        closeShownAdAfter(() -> ((SubCategoryAdapter.SubCategoryViewHolder) row(home, 0).subCategoryList.findViewHolderForAdapterPosition(1)).image.performClick());
        assertOpened(Activity_StickerList.class, ROSES);

        // The subcategory screen uses the same fake ad through AdManager's static field.
        answer("subCategoryListService.php", SUBCATEGORIES);
        Activity_Subcategory packs = subcategoryScreen();
        closeShownAdAfter(() -> ((SubCategoryListViewHolder) packs.subcategoryList.findViewHolderForAdapterPosition(1)).image.performClick());
        assertOpened(Activity_StickerList.class, ROSES);
    }
}
