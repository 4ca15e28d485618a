/*
 * Robolectric tests that drive the splash and main screens against the ad and push stubs, and
 * check the results through log tags, started intents and dialogs. TypedMainActivity swaps the
 * typeAds string, so each ad-network choice can be tested without changing the resources. next()
 * advances the main looper, so work that was posted or delayed runs before the asserts. start()
 * runs the launch flow and prints the screen it reaches.
 */
package com.dorrivex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.library.RateMeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * typeAds is static because Robolectric creates the instance itself, so main() sets the value
     * before it builds the activity.
     */
    public static class TypedMainActivity extends MainActivity {
        static String typeAds;
        private Resources resources;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            // The wrapper is built once per activity and cached, so every call returns the same
            // overriding Resources.
            if (resources == null) resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public CharSequence getText(int id) {
                    return id == R.string.typeAds ? typeAds : super.getText(id);
                }
            };
            return resources;
        }
    }

    private static ActivityController<TypedMainActivity> main(String typeAds) {
        TypedMainActivity.typeAds = typeAds;
        // setup() runs create, start, post-create, resume and visible, so the ads have been set up
        // by the time this returns.
        return Robolectric.buildActivity(TypedMainActivity.class).setup();
    }

    private static TextView ad(String typeAds) {
        // getChildAt gives null when adsBox is empty, which is how the tests see that no banner
        // was added.
        return (TextView) ((ViewGroup) main(typeAds).get().findViewById(R.id.adsBox)).getChildAt(0);
    }

    private static List<String> logs(String tag) {
        // Only the messages are kept, in log order, so whole lists can be compared exactly.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    private static Intent next(long millis) {
        // This advances the looper clock by millis and runs each task that is due; next(0) runs
        // only the tasks already posted. It returns the next started activity, null when there is
        // none, and each call consumes one.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void splashOpensMainActivityAndShowsTheLoadedInterstitial() {
        SplashActivity splash = splash();
        // OneSignal registers while the splash is being created, before any looper time has
        // passed.
        assertEquals(List.of("registered com.dorrivex"), logs("OneSignal"));
        assertEquals(MainActivity.class.getName(), next(3500).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(List.of("interstitial shown"), logs("AdMob"));
    }

    @Test
    public void backOnTheSplashNeverStartsMainActivity() {
        splash().onBackPressed();
        // When back is pressed, no activity is started even after 3.5 s.
        assertNull(next(3500));
    }

    @Test
    public void privacyPolicyHoldsTheLaunchUntilOk() {
        TextView tvPolicy = splash().findViewById(R.id.tvPolicy);
        // The policy link must carry the underline paint flag.
        assertNotEquals(0, tvPolicy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        tvPolicy.performClick();
        // While the policy dialog is open, nothing launches, even after 3.5 s; tapping OK then
        // starts MainActivity within 1 s.
        assertNull(next(3500));
        AlertDialog policy = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), next(1000).getComponent().getClassName());
    }

    @Test
    public void bannerOfTheChosenNetworkGoesIntoAdsBox() {
        assertEquals("AdMob", ad("1").getText().toString());
        assertEquals("RevMob", ad("2").getText().toString());
        // Choice "2" also shows a RevMob fullscreen ad while the screen is set up.
        assertTrue(logs("RevMob").contains("fullscreen shown"));
        TextView startApp = ad("3");
        assertEquals("StartApp", startApp.getText().toString());
        // RelativeLayout.TRUE means the StartApp banner is pinned to the top of its parent.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) startApp.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));
        // Choice "4" and an unknown value such as "x" add no banner.
        assertNull(ad("4"));
        assertNull(ad("x"));
    }

    @Test
    public void showInterstitialUsesTheChosenNetwork() {
        // Each row holds the type, the log tag and the expected message; a null message means the
        // tag must log nothing for this call, since contains(null) is false.
        String[][] cases = {{"1", "AdMob", "interstitial shown"}, {"2", "RevMob", "fullscreen shown"}, {"3", "StartApp", "init"}, {"4", "AdMob", null}};
        for (String[] c : cases) {
            TypedMainActivity activity = main(c[0]).get();
            // The logs are cleared after setup, so only showInterstitial's own output is counted.
            ShadowLog.clear();
            activity.showInterstitial();
            next(0);
            // The case's type serves as the assert message, so a failure names the network.
            assertEquals(c[0], c[2] != null, logs(c[1]).contains(c[2]));
        }
    }

    @Test
    public void pauseResumeAndBackReachTheAds() {
        ActivityController<TypedMainActivity> adMob = main("1");
        ShadowLog.clear();
        adMob.pause().resume();
        assertEquals(List.of("banner paused", "banner resumed"), logs("AdMob"));
        ActivityController<TypedMainActivity> startApp = main("3");
        ShadowLog.clear();
        // On StartApp, pause, resume and back are each forwarded, and back still finishes the
        // activity.
        startApp.pause().resume().get().onBackPressed();
        assertEquals(List.of("paused", "resumed", "back pressed"), logs("StartApp"));
        assertTrue(startApp.get().isFinishing());
    }

    /** Launches MainActivity for its rate dialog, then dates the first launch back for the next. */
    private static AlertDialog rateDialog(int firstLaunchDaysAgo) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commit() writes synchronously, so the next launch reads the new date. An argument of 3
        // stores now minus 259,200,000 ms.
        main.getSharedPreferences("rate_me", 0).edit()
                .putLong("first_launch", System.currentTimeMillis() - firstLaunchDaysAgo * 86400000L).commit();
        // The result is null when the launch did not show the rate dialog.
        RateMeDialog rate = (RateMeDialog) main.getFragmentManager().findFragmentByTag("custom-dialog");
        return rate == null ? null : (AlertDialog) rate.getDialog();
    }

    @Test
    public void ratePromptWaitsForLaunchesAndDaysThenAsksOnce() {
        // The prompt does not appear on launches one to three. Launch three sees a first launch
        // dated now, and from launch four on each launch sees a first launch three days back.
        assertNull(rateDialog(3));
        assertNull(rateDialog(0));
        assertNull(rateDialog(3));
        // The three dialogs come from separate launches and stay open at the same time.
        AlertDialog high = rateDialog(3), low = rateDialog(3), shared = rateDialog(3);
        assertEquals("Rate Dorrivex", shadowOf(high).getTitle().toString());
        assertNotNull(((ImageView) high.findViewById(android.R.id.icon)).getDrawable());
        ((RatingBar) high.findViewById(R.id.ratingBar)).setRating(5);
        assertEquals("market://details?id=com.dorrivex", next(0).getDataString());
        // The high rating gives no toast; only the low one leads to the thank-you toast.
        assertNull(ShadowToast.getLatestToast());
        ((RatingBar) low.findViewById(R.id.ratingBar)).setRating(2);
        assertEquals("Thank you for your rating!", ShadowToast.getTextOfLatestToast());
        shared.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, next(0).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // Both ratings set "rated", so the next launch shows no prompt.
        assertNull(rateDialog(3));
    }

    /** The start command, not a test: runs the app and prints its screen. */
    @Test
    public void start() throws Exception {
        run(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dorrivex"));
        // The launch intent opens the splash, and after 3.5 s of looper time the splash has
        // started its successor.
        Activity main = run(next(3500));
        System.out.println(main.getClass().getName() + ": " + main.getTitle());
        print(main.findViewById(android.R.id.content), "");
        ShadowLog.getLogs().stream().filter(item -> List.of("AdMob", "RevMob", "StartApp", "OneSignal").contains(item.tag))
                .forEach(item -> System.out.println(item.tag + ": " + item.msg));
    }

    @SuppressWarnings("unchecked")
    private static Activity run(Intent intent) throws Exception {
        // The activity class comes from the intent's component name, so any activity the intent
        // names can be run.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        // The instanceof test runs on each pass, so a leaf view ends the loop at once, and each
        // level of depth indents by two more spaces.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
