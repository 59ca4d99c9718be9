/*
 * Shows the splash layout and, two seconds later, runs SplashNavigator on the main thread.
 * HomeTest shows that this opens MainActivity and finishes the splash.
 */
package com.sinhalawhatsappstickers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sinhalawhatsappstickers.R;

import app.handlers.SplashNavigator;

public class Activity_Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Posting to the main looper keeps the navigation on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this), 2000);
    }
}
