/*
 * Shows a splash screen that, after a delay, opens MainActivity and finishes itself, first
 * starting OneSignal and, when typeAds is "1", preloading an AdMob interstitial to show on the way
 * out. Tapping the policy text cancels the pending timer and opens the privacy dialog; confirming
 * it reruns onStartSplash, which posts a new timer with a 1000 ms delay instead of 3500 ms.
 */
package com.dorrivex;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.library.PrivacyDialog;
import com.onesignal.OneSignal;

public class BaseSplashActivity extends AppCompatActivity {
    /**
     * Being static, the shortened value set after the privacy dialog also applies to later splash
     * launches in the same process.
     */
    private static int SPLASH_TIME_OUT = 3500;
    private Handler handler;
    private Runnable runnable;
    String adsType ="1";
    InterstitialAd adMob_interstitial;


    protected void onStartSplash(){
        OneSignal.startInit(this).init();

        TextView tvPolicy = findViewById(R.id.tvPolicy);
        tvPolicy.setPaintFlags(tvPolicy.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(handler!=null &&  runnable!=null){
                    // Cancelling keeps the splash from leaving while the privacy dialog is open.
                    handler.removeCallbacks(runnable);
                }

                PrivacyDialog.onShowPrivacy(BaseSplashActivity.this, new PrivacyDialog.OnPrivacyListenter() {
                    @Override
                    public void OnPrivacyReadOkayListener() {
                        SPLASH_TIME_OUT=1000;
                        onStartSplash();
                    }
                });
            }
        });

        adsType = getString(R.string.typeAds);

        if(adsType.equalsIgnoreCase("1")){
            admobFullScreen();
        }


        handler = new Handler();
        handler.postDelayed(runnable= new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent(BaseSplashActivity.this, MainActivity.class);
                startActivity(i);

                // The interstitial is shown only if it finished loading within the delay;
                // otherwise the splash leaves without it.
                if (adsType.equalsIgnoreCase("1") && adMob_interstitial!=null && adMob_interstitial.isLoaded()) {
                    adMob_interstitial.show();
                }

                finish();
            }
        }, SPLASH_TIME_OUT);
    }


    void admobFullScreen(){
        adMob_interstitial = new InterstitialAd(this);
        adMob_interstitial.setAdUnitId(getString(R.string.adMobUnitId_intersitial));
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adMob_interstitial.loadAd(adRequest.build());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Removes the pending runnable so backing out does not still open MainActivity.
        handler.removeCallbacks(runnable);
    }
}
