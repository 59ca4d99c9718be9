/*
 * The home screen: a horizontal slider row and a vertical category list, both filled by
 * HomeCallback from the home list service, with a banner and an interstitial ad loaded up front.
 * Back is a two-step exit. The first press sets backPressedOnce, shows a toast and posts
 * BackPressResetRunnable to clear the flag after two seconds. A press inside that window shows a
 * dialog whose Exit button runs ExitDialogListener.
 */
package com.sinhalawhatsappstickers.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sinhalawhatsappstickers.R;

import app.ads.AdManager;
import app.handlers.ExitDialogListener;
import app.handlers.HomeCallback;
import app.handlers.BackPressResetRunnable;
import app.network.ApiService;
import app.network.RetrofitProvider;

public class MainActivity extends Activity {
    public RecyclerView sliderView;
    public RecyclerView categoryList;
    public ProgressDialog progressDialog;
    // set by a first Back; a second Back while it is set asks to exit
    public boolean backPressedOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sliderView = findViewById(R.id.sliderView);
        sliderView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryList = findViewById(R.id.categoryList);
        categoryList.setLayoutManager(new LinearLayoutManager(this));

        AdManager.getInstance().loadBannerAd(this);
        // The interstitial is loaded here, ahead of the taps that may show it.
        AdManager.getInstance().loadInterstitialAd(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        // Must be showing before the call is queued, since HomeCallback dismisses it.
        progressDialog.show();
        RetrofitProvider.getRetrofit().create(ApiService.class).getHomeList().enqueue(new HomeCallback(this));
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            new AlertDialog.Builder(this)
                    .setMessage("Do you want to exit?")
                    .setPositiveButton("Exit", new ExitDialogListener(this))
                    .setNegativeButton("Cancel", null)
                    .show();
            // Returns without calling super, so Back alone never closes the screen; only Exit
            // does. Cancel leaves the flag set until the reset runs.
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
        // Only the first press of a window posts a reset, because a second press returns above.
        new Handler(Looper.getMainLooper()).postDelayed(new BackPressResetRunnable(this), 2000);
    }
}
