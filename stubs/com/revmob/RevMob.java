// Stand-in for the RevMob SDK: the session starts, and ads arrive, after the call; an empty app id fails the session, and a failed session gets no ads.
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.interstitial.RevMobFullscreen;

public class RevMob {
    private boolean started;

    public static RevMob startWithListener(Activity activity, RevMobAdsListener listener, String appId) {
        RevMob revMob = new RevMob();
        new Handler(Looper.getMainLooper()).post(() -> {
            revMob.started = !appId.isEmpty();
            if (revMob.started) listener.onRevMobSessionStarted();
            else listener.onRevMobSessionNotStarted("no app id");
        });
        return revMob;
    }

    public RevMobBanner createBanner(Activity activity, RevMobAdsListener listener) {
        deliver(listener);
        return new RevMobBanner(activity);
    }

    public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
        deliver(listener);
        return new RevMobFullscreen();
    }

    private void deliver(RevMobAdsListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) listener.onRevMobAdReceived();
            else listener.onRevMobAdNotReceived("no session");
        });
    }
}
