/*
 * Robolectric tests that drive MainActivity by tapping buttons found by their visible text, then
 * check the intents each tap starts, the dialogs and toasts it shows, and the screens it opens.
 * press, open and pressSet chain together: press clicks and returns the next recorded launch, open
 * checks that launch names the expected screen and builds it, and pressSet answers the newest
 * alert dialog. The tests share Robolectric state (manufacturer, latest dialog, latest toast,
 * queued launches), so the order of steps inside each test matters.
 */
package com.design.notch.notchdesign;

import static com.design.notch.notchdesign.NotchTestSupport.app;
import static com.design.notch.notchdesign.NotchTestSupport.idle;
import static com.design.notch.notchdesign.NotchTestSupport.installHandlerFor;
import static com.design.notch.notchdesign.NotchTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * App-details settings for this package; tests compare only its data URI, and the auto-start
     * test makes it resolvable through installHandlerFor.
     */
    private static final Intent APP_DETAILS = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", "com.design.notch.notchdesign", null));

    /** Taps the button that shows the text and returns the activity it starts, if any. */
    private static Intent press(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given text, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Requiring exactly one match keeps a longer label holding the same words from being
        // clicked by mistake; the text is the failure message.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        // Runs posted work so the click handler finishes before the launch is read.
        idle();
        // Takes the launch off the activity's queue, so each call consumes one intent; null when
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // Fails when a button opens a different screen, since buildActivity below would build the
        // named class anyway.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent pressSet(String button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button's label is still readable after the click, which checks that the
        // right dialog was answered.
        assertEquals(button, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Read from the application record rather than an activity's.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void feedbackAndIdeaScreensMailTheSupportAddress() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each row holds the main-screen button, the send button on the opened screen, and the
        // expected mail subject.
        String[][] screens = {{"Feedback", "Send Suggestion", "Notch Design Suggestion"}, {"Idea Box", "Send Idea", "Idea From User"}};
        for (String[] screen : screens) {
            Intent started = press(main, screen[0]);
            Activity mailScreen = open(screen[0].equals("Feedback") ? Feedback.class : IdeaBox.class, started);

            Intent chooser = press(mailScreen, screen[1]);
            // The send button wraps the mail intent in a chooser, so the real intent sits in
            // EXTRA_INTENT.
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
            assertEquals("support@appmaker.example", mail.getData().getSchemeSpecificPart());
            assertEquals(screen[2], mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void readMeAndWallpaperScreensShowTheirLayouts() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        Activity readMe = open(Read_me.class, press(main, "Read Me"));
        Activity wallpaper = open(WallpaperActivity.class, press(main, "Wallpapers"));

        ViewGroup readMeContent = readMe.findViewById(android.R.id.content);
        // The read-me layout's root holds a container whose first child is the text checked here.
        assertTrue(((TextView) ((ViewGroup) readMeContent.getChildAt(0)).getChildAt(0)).getText().toString().contains("draw over other apps"));
        ViewGroup wallpaperContent = wallpaper.findViewById(android.R.id.content);
        assertEquals("Wallpapers", ((TextView) wallpaperContent.getChildAt(0)).getText().toString());
    }

    @Test
    public void shareSendsTheAppLinkAndProFallsBackToTheWebPage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        // Share also goes through a chooser; the wrapped intent carries the link.
        Intent share = ((Intent) press(main, "Share").getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.design.notch.notchdesign"));

        // With launches unchecked, the market link is recorded as started.
        assertEquals("market://details?id=com.design.notch.pro", press(main, "Buy Pro").getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.design.notch.pro"));
        installHandlerFor(web);
        // From here a launch with no resolving activity throws, so the market link fails; only the
        // web page has a handler, and the second press must fall back to it.
        shadowOf(app()).checkActivities(true);
        assertEquals(web.getData(), press(main, "Buy Pro").getData());
    }

    @Test
    public void autoStartOpensTheVendorScreenOnlyOnANamedMaker() {
        // The manufacturer is set before setup, and the handler makes app details resolvable.
        ShadowBuild.setManufacturer("Xiaomi");
        installHandlerFor(APP_DETAILS);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        press(main, "Auto Start");
        assertEquals("Auto Start Permission", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(APP_DETAILS.getData(), pressSet("Set").getData());

        ShadowBuild.setManufacturer("Google");
        // Clearing the latest dialog lets assertNull prove that no dialog appears on the other
        // maker.
        ShadowAlertDialog.reset();
        press(main, "Auto Start");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("This Permission is not required in your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batteryDialogOpensTheScreenForTheMaker() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        ShadowBuild.setManufacturer("Xiaomi");
        press(main, "Battery Optimization");
        assertEquals("Stop Battery Optimization", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // This dialog labels its button in lower case, unlike the auto-start dialog.
        Intent xiaomi = pressSet("set");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, xiaomi.getAction());
        assertEquals(APP_DETAILS.getData(), xiaomi.getData());

        // Any other maker gets the system battery-optimization list instead of app details.
        ShadowBuild.setManufacturer("Google");
        press(main, "Battery Optimization");
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, pressSet("set").getAction());
    }

    private static TapTargetView tutorialOn(Activity activity) {
        // Lets the tutorial's delayed posts and animations run for two seconds before the overlay
        // is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The tutorial overlay is added as a direct child of the decor view; the first one found
        // is returned, or null when none is shown.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tutorialShowsItsThreeTargetsOnTheFirstLaunchOnly() {
        // Setup plus window focus brings the screen to the point where the tutorial is checked.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();

        for (String title : new String[] {"Choose the Notch Type", "Turn on Notch Design", "Choose design"}) {
            TapTargetView target = tutorialOn(first);
            // The title is read by reflection from the view's target and that target's title
            // field.
            assertEquals(title, ReflectionHelpers.getField(ReflectionHelpers.getField(target, "target"), "title"));
            Rect bounds = ReflectionHelpers.getField(target, "targetBounds");
            // Touching the middle of the current target's bounds dismisses it, so the next target
            // should appear.
            touch(target, bounds.exactCenterX(), bounds.exactCenterY());
        }
        // After the three targets, no overlay is left and the closing toast is shown.
        assertNull(tutorialOn(first));
        assertEquals("Intro completed, rest is your to explore", ShadowToast.getTextOfLatestToast());

        // A second launch in the same test shows no tutorial, since the first run left its
        // completed state behind.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        assertNull(tutorialOn(later));
    }
}
