/*
 * Wraps the Facebook Audience Network SDK for one interstitial and one banner, reached through a
 * lazily created shared instance. loadInterstitialAd must run before showInterstitialAd, which
 * checks isInterstitialReady and otherwise only logs. The interstitial reloads itself after each
 * dismissal. loadBannerAd puts a banner into the activity's bannerAdContainer view and destroys it
 * if loading fails.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.sinhalawhatsappstickers.R;

public class AdManager {

    /**
     * Created on the first getInstance call and reused after that; it is public, so other code can
     * also replace or clear it.
     */
    public static AdManager instance;
    /**
     * The field is static, so every caller shares one ad, and each loadInterstitialAd call
     * replaces it.
     */
    public static InterstitialAd interstitialAd;
    public AdView bannerAdView;
    public RelativeLayout bannerContainer;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * True only when an ad exists, has loaded and has not been invalidated by the SDK; if any one
     * of these fails, nothing is shown.
     */
    public boolean isInterstitialReady() {
        return interstitialAd != null
                && interstitialAd.isAdLoaded()
                && !interstitialAd.isAdInvalidated();
    }

    public void loadInterstitialAd(Activity activity) {
        interstitialAd = new InterstitialAd(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                Log.d("FBTest", "onError: " + adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                Log.d("FBTest", "onAdLoaded: ");
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                Log.d("FBTest", "onAdClicked: ");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                Log.d("FBTest", "onLoggingImpression: ");
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                Log.d("FBTest", "onInterstitialDisplayed: ");
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                Log.d("FBTest", "onInterstitialDismissed: ");
                                // Starts loading whichever ad the static field holds at the time
                                // of dismissal, so a later showInterstitialAd can find it ready
                                // without another loadInterstitialAd call.
                                interstitialAd.loadAd();
                            }
                        })
                        .withCacheFlags(CacheFlag.ALL)
                        .build());
        Log.d("FBTest", "loadInterstitialAd: " + interstitialAd.getPlacementId());
    }

    public void loadBannerAd(Activity activity) {
        bannerAdView = new AdView(activity, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The activity's layout must contain a view with this id; if findViewById returns null,
        // the addView call below fails.
        bannerContainer = activity.findViewById(R.id.bannerAdContainer);
        bannerContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        // Create an ad listener that destroys the banner when loading fails.
        AdListener adListener =
                new AdListener() {
                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Frees the banner after a failed load; showing a banner again needs
                        // another loadBannerAd call, which builds a new view.
                        bannerAdView.destroy();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                };

        // Load an ad with the ad listener.
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * When the ad is missing, still loading or invalidated, this only logs and does not start a
     * new load.
     */
    public void showInterstitialAd() {
        if (isInterstitialReady()) {
            interstitialAd.show();

        } else Log.d("FBTest", "showInterstial: failed to load");
    }
}
