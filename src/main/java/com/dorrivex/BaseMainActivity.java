/*
 * Sets up advertising and a rate-me prompt for activities that extend this class, picking one ad
 * network from the typeAds string resource: "1" loads an AdMob smart banner, "2" starts a RevMob
 * session whose callback adds a banner and loads a fullscreen ad, and "3" initializes StartApp and
 * adds its banner. Subclasses must call initAdsService after setting a layout that contains the
 * adsBox view, because every banner is added there. The adsType value it stores is later read by
 * onResume and onPause to decide which banner gets lifecycle calls, while showInterstitial rereads
 * the resource to fetch a fullscreen ad on demand.
 */
package com.dorrivex;

import android.os.Parcel;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.library.OnRatingListener;
import com.library.RateMeDialog;
import com.library.RateMeDialogTimer;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.interstitial.RevMobFullscreen;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class BaseMainActivity extends AppCompatActivity{
    /**
     * Created anew on each showInterstitial call with type "1"; its load listener shows it as soon
     * as it arrives.
     */
    InterstitialAd adMob_interstitial;
    /**
     * Non-null only after initAdsService ran with type "1"; the lifecycle methods check for null
     * before forwarding.
     */
    protected AdView adMob_smart;
    RevMob revmob;
    RevMobBanner banner;
    protected LinearLayout boxAction;
    /**
     * Set by loadFullscreen and shown from its received callback; revMobLoadedShow skips it while
     * it is still null.
     */
    RevMobFullscreen fullscreen;
    /**
     * Non-null only after StartApp was initialized in initAdsService or showInterstitial, which
     * onBackPressed relies on.
     */
    protected StartAppAd startAppAd=null;

    /**
     * Stays "1" until initAdsService replaces it, so onResume or onPause before that take the
     * AdMob branch but find adMob_smart null and do nothing.
     */
    protected String adsType = "1";


    protected  void initAdsService(){
        adsType = getString(R.string.typeAds);

        if(adsType.equalsIgnoreCase("1")){
            adMob_smart =  new AdView(this);
            adMob_smart.setAdUnitId(getString(R.string.adMobUnitId_banner));
            adMob_smart.setAdSize(AdSize.SMART_BANNER);

            // findViewById returns null if the current layout has no adsBox view, and the
            // following addView call then throws a NullPointerException.
            ViewGroup adsBox = findViewById(R.id.adsBox);
            adsBox.addView(adMob_smart);

            AdRequest.Builder adRequest = new AdRequest.Builder();
            adMob_smart.loadAd(adRequest.build());

        }else if(adsType.equalsIgnoreCase("2")){
            startRevMobSession();

        }else if(adsType.equalsIgnoreCase("3")){
            StartAppSDK.init(this, getString(R.string.adStartAppID));
            startAppAd = new StartAppAd(this);
            Banner startAppBanner = new Banner(this);

            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            ViewGroup adsBox = findViewById(R.id.adsBox);
            adsBox.addView(startAppBanner,bannerParameters);

        }else if(adsType.equalsIgnoreCase("4")){

        }

        // The launchTimes resource must parse as an integer; otherwise parseInt throws
        // NumberFormatException and the rating check never runs.
        int times = Integer.parseInt(getString(R.string.launchTimes));

        // Records this launch before the check, which receives 2 and the parsed launch count as
        // its arguments.
        RateMeDialogTimer.onStart(this);
        if (RateMeDialogTimer.shouldShowRateDialog(this, 2, times)) {

            showCustomRateMeDialog();
        }
    }


    //---------------------- FUNCTION FOR ADS ---------------------------
    public void startRevMobSession(){
        Log.i("RevMob", "Started");
        // Initialize RevMob session
        revmob = RevMob.startWithListener(this, new RevMobAdsListener() {
            @Override
            public void onRevMobSessionStarted() {
                revMobBanner();
                loadFullscreen();

                Log.i("RevMob", "Session Started");
            }

            @Override
            public void onRevMobSessionNotStarted(String message) {
                // A failed start is only logged, so no RevMob ad appears.
                Log.i("RevMob", "Session Failed to Start");
            }
        }, getString(R.string.adRevMobAppID));

    }

    public void showInterstitial(){
        // Rereads the resource into a local that shadows the field, so this works even if
        // initAdsService never ran.
        String adsType = getString(R.string.typeAds);

        if(adsType.equalsIgnoreCase("1")){
            adMob_interstitial = new InterstitialAd(this);
            adMob_interstitial.setAdUnitId(getString(R.string.adMobUnitId_intersitial));
            AdRequest.Builder adRequest = new AdRequest.Builder();
            // Showing from onAdLoaded displays the ad as soon as it is ready; if loading fails,
            // nothing is shown.
            adMob_interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adMob_interstitial.show();
                }
            });
            adMob_interstitial.loadAd(adRequest.build());

        }else if(adsType.equalsIgnoreCase("2")){
            // Initialize RevMob session
            revmob = RevMob.startWithListener(this, new RevMobAdsListener() {
                @Override
                public void onRevMobSessionStarted() {
                    loadFullscreen();

                    Log.i("RevMob", "Session Started");
                }

                @Override
                public void onRevMobSessionNotStarted(String message) {
                    Log.i("RevMob", "Session Failed to Start");
                }
            }, getString(R.string.adRevMobAppID));

        }else if(adsType.equalsIgnoreCase("3")){
            // For StartApp this only prepares startAppAd; no ad is shown here.
            StartAppSDK.init(this, getString(R.string.adStartAppID));
            startAppAd = new StartAppAd(this);

        }else if(adsType.equalsIgnoreCase("4")){

        }
    }


    /**
     * Needs revmob to be set, so it is called from session-started callbacks; the received
     * callback then shows the ad at once through revMobLoadedShow.
     */
    public void loadFullscreen(){
        fullscreen = revmob.createFullscreen(this,new RevMobAdsListener() {
            @Override
            public void onRevMobAdNotReceived(String message) {

            }

            @Override
            public void onRevMobAdReceived() {
                revMobLoadedShow();
            }

            @Override
            public void onRevMobAdDismissed() {
            }

            @Override
            public void onRevMobAdClicked() {
            }

            @Override
            public void onRevMobAdDisplayed() {
            }
        });
    }

    public void revMobLoadedShow(){
        if(fullscreen!=null)
            fullscreen.show();
    }

    /**
     * Has the same revmob precondition as loadFullscreen; the banner is attached inside
     * runOnUiThread so the view change happens on the main thread whichever thread delivers the
     * callback.
     */
    public void revMobBanner(){
        banner = revmob.createBanner(this,new RevMobAdsListener(){

            @Override
            public void onRevMobAdReceived() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup adsBox = findViewById(R.id.adsBox);
                        adsBox.addView(banner);
                        banner.show();
                    }
                });
            }
        });
    }

    //------------------------- HANDLE ADS STATE ----------------------- -----
    @Override
    protected void onResume() {
        super.onResume();

        // Type "2" has no branch here, so RevMob ads receive no resume or pause calls.
        if(adsType.equalsIgnoreCase("1")){
            if(adMob_smart!=null) adMob_smart.resume();
        }else if(adsType.equalsIgnoreCase("3")){
            if(startAppAd!=null) startAppAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(adsType.equalsIgnoreCase("1")){
            if(adMob_smart!=null) adMob_smart.pause();
        }else if(adsType.equalsIgnoreCase("3")){
            if(startAppAd!=null)  startAppAd.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // when Back button is pressed, show In-App
        if(startAppAd!=null) startAppAd.onBackPressed();

        super.onBackPressed();

    }

    //-------------------------------------------- RATE APP -----------------------------------------------------
    private void showCustomRateMeDialog() {

        new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                .showAppIcon(R.drawable.ic_launcher)
                .setShowShareButton(true)
                .setOnRatingListener(new OnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        // Ratings of 3.5 or below get a thank-you toast and higher ones get no
                        // message; for example 3.0 shows it and 4.0 does not.
                        if (rating <= 3.5) {
                            Toast.makeText(BaseMainActivity.this,getString(R.string.rateAppThankyou), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                })
                .build()
                .show(getFragmentManager(), "custom-dialog");
    }





}
