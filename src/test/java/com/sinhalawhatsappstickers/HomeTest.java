/*
 * Robolectric tests of the splash and home screens against the mock server from ServerTestBase.
 * They cover the splash's timed hand-off, sliders and category rows built from the HOME answer,
 * the toasts for an error status and for a dropped connection, and the two-step Back exit.
 */
package com.sinhalawhatsappstickers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.sinhalawhatsappstickers.activity.Activity_Splash;
import com.sinhalawhatsappstickers.activity.MainActivity;

import app.adapter.CategoryAdapter.CategoryViewHolder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeTest extends ServerTestBase {

    @Test
    public void splashOpensHomeAfterDelayAndFinishes() {
        Activity_Splash splash = Robolectric.setupActivity(Activity_Splash.class);
        // Nothing has started before the looper clock moves, which proves the delay.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Moving the clock by exactly the two-second delay runs the posted SplashNavigator.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsSlidersCategoriesAndTiles() throws Exception {
        answer("homeListService.php", HOME);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The callback dismisses the dialog, so its closing marks the answer as handled.
        waitUntil(() -> !activity.progressDialog.isShowing());
        // Confirms that the single request went to the home list path.
        assertEquals("/Services/homeListService.php", server.takeRequest().getPath());
        // Exactly one view was placed in the banner container.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bannerAdContainer)).getChildCount());

        // The expected counts come from the HOME fixture: two sliders, Love with two tiles and
        // see-all shown, and Funny with one tile and see-all hidden.
        assertEquals(2, activity.sliderView.getAdapter().getItemCount());
        CategoryViewHolder love = (CategoryViewHolder) activity.categoryList.findViewHolderForAdapterPosition(0);
        assertEquals("Love", love.categoryName.getText().toString());
        assertEquals(View.VISIBLE, love.seeAll.getVisibility());
        assertEquals(2, love.subCategoryList.getAdapter().getItemCount());
        CategoryViewHolder funny = (CategoryViewHolder) activity.categoryList.findViewHolderForAdapterPosition(1);
        assertEquals("Funny", funny.categoryName.getText().toString());
        assertEquals(View.GONE, funny.seeAll.getVisibility());
        assertEquals(1, funny.subCategoryList.getAdapter().getItemCount());
    }

    @Test
    public void errorStatusAndFailedCallToastAndDismiss() throws Exception {
        // A 500 status reaches onResponse, whose toast differs from the one for a dropped
        // connection.
        responses.put("/Services/homeListService.php", new MockResponse().setResponseCode(500));
        MainActivity refused = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> !refused.progressDialog.isShowing());
        assertEquals("Something wants wrong...", ShadowToast.getTextOfLatestToast());

        // A socket dropped at the start makes the call fail, so onFailure runs.
        responses.put("/Services/homeListService.php", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        MainActivity failed = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> !failed.progressDialog.isShowing());
        assertEquals("Something Wants Wrong try angain later..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondBackAsksToExitAndExitFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // The first Back shows only a toast, so the latest dialog is still the loading dialog.
        assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());

        // The looper hasn't moved, so this press falls inside the two-second window.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the Exit click run before the check.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterGuardClearedDoesNotAsk() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        // Two seconds are enough for BackPressResetRunnable to clear the flag.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.backPressedOnce);
        activity.onBackPressed();
        // Back after the reset starts over with a toast, so no exit dialog appears.
        assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
