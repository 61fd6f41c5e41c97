/*
 * Robolectric tests for the design picker screen, which is opened through MainActivity's button
 * the way a user would open it. The helpers build grid cells from each GridView's adapter, tap a
 * cell and read back the latest showing AlertDialog. The press helper presses a dialog button and
 * then runs just one main-looper task, so a test can check state between the press and the work
 * queued after it. Through NotchTestSupport the tests share the "ON" preferences and the single
 * overlay window of a started NotchService. They check what tapping a design writes to N_DI and
 * draws on the overlay's notchViewP image, with or without the service running, and for the
 * pop-up, video, cancel and buy choices.
 */
package com.design.notch.notchdesign;

import static com.design.notch.notchdesign.NotchTestSupport.colourAtCentre;
import static com.design.notch.notchdesign.NotchTestSupport.idle;
import static com.design.notch.notchdesign.NotchTestSupport.installHandlerFor;
import static com.design.notch.notchdesign.NotchTestSupport.overlay;
import static com.design.notch.notchdesign.NotchTestSupport.prefs;
import static com.design.notch.notchdesign.NotchTestSupport.resourceOf;
import static com.design.notch.notchdesign.NotchTestSupport.startService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode is needed because colourAtCentre draws a drawable into a bitmap and reads
 * one pixel back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignSelectionTest {
    /**
     * The grid index the helpers take is a position in this array, so tap(screen, 2, 1) means the
     * second cell of the third grid. The sizes array in the first test follows the same order.
     */
    private static final int[] GRIDS = {R.id.gridView, R.id.gridView1, R.id.gridView2, R.id.gridView3, R.id.gridView4, R.id.gridView5};

    /** Opens the screen the way MainActivity's "Choose Design" button does. */
    private static DesignSelection openFromMainScreen() {
        // setupActivity runs create, start and resume, so the button's click listener is attached
        // before the click.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.textView).performClick();
        // The click only records the intent. getNextStartedActivity takes it from the shadow so it
        // can be replayed into a real DesignSelection with the same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DesignSelection.class.getName(), intent.getComponent().getClassName());
        DesignSelection screen = Robolectric.buildActivity(DesignSelection.class, intent).setup().get();
        // Runs the main-looper tasks posted during setup, so each test starts from a settled
        // screen.
        idle();
        return screen;
    }

    private static ImageView cell(DesignSelection screen, int grid, int position) {
        GridView gridView = screen.findViewById(GRIDS[grid]);
        // Builds the cell straight from the adapter with no convertView, so the result does not
        // depend on which children the GridView has laid out.
        return (ImageView) gridView.getAdapter().getView(position, null, gridView);
    }

    /** Taps a design; returns the ad prompt, or null when none shows. */
    private static AlertDialog tap(DesignSelection screen, int grid, int position) {
        GridView gridView = screen.findViewById(GRIDS[grid]);
        // Fires the grid's item-click listener with the built cell and its position; the id
        // argument of 0 is not checked by any test.
        gridView.performItemClick(cell(screen, grid, position), position, 0);
        idle();
        // getLatestAlertDialog can return a dialog left over from an earlier tap in the same test,
        // so the isShowing check is what makes null mean that no prompt appeared.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        return prompt != null && prompt.isShowing() ? prompt : null;
    }

    /** Presses a prompt's button and runs only what the press itself does. */
    private static void press(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        // runOneTask runs only the next queued task instead of idling, which lets the video test
        // see the progress dialog before the later queued work dismisses it.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /**
     * overlay() fails unless exactly one overlay window exists, so every image check also asserts
     * that the service keeps a single window.
     */
    private static ImageView notchImage() {
        return overlay().findViewById(R.id.notchViewP);
    }

    @Test
    public void showsSixFramedGridsAndAppliesAPopUpDesignAtOnce() {
        // Green is stored as the notch colour so the test can tell a tinted design (bat, green at
        // its centre) from one that keeps its own colours (hole).
        prefs().edit().putInt("N_CO", Color.GREEN).apply();
        startService();
        DesignSelection screen = openFromMainScreen();

        // Expected cell count of each grid, in GRIDS order; any change to a grid's list of designs
        // must update this array.
        int[] sizes = {10, 10, 12, 12, 14, 8};
        for (int grid = 0; grid < GRIDS.length; grid++) {
            assertEquals(sizes[grid], ((GridView) screen.findViewById(GRIDS[grid])).getAdapter().getCount());
        }
        // Both the image and the frame background of a cell are checked, because the frame is set
        // as the view background and not as the image.
        assertEquals(R.drawable.bat, resourceOf(cell(screen, 2, 1).getDrawable()));
        assertEquals(R.drawable.frame2, resourceOf(cell(screen, 2, 2).getBackground()));
        assertEquals(R.drawable.framevid, resourceOf(cell(screen, 2, 3).getBackground()));
        // adViewSele must hold exactly one child view once the screen is set up.
        assertEquals(1, screen.adViewSele.getChildCount());

        // With the service running, a tap on a grid-2 design shows a prompt instead of applying
        // the design at once; the message prefix identifies it as the pop-up kind.
        AlertDialog prompt = tap(screen, 2, 1);
        assertTrue(shadowOf(prompt).getMessage().toString().startsWith("You may see an Pop UP Add"));
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        // N_DI already holds 311 after the single task run by press, before any idle, so the
        // pop-up choice stores the design during the button press itself.
        assertEquals(311, prefs().getInt("N_DI", 0));
        // Idling runs the rest of the queued work, after which the overlay shows bat tinted with
        // the stored green.
        idle();
        assertEquals(R.drawable.bat, resourceOf(notchImage().getDrawable()));
        assertEquals(Color.GREEN, colourAtCentre(notchImage().getDrawable()));

        // A second pick replaces the first: grid 0 cell 1 stores 111 and shows hole, whose centre
        // is not green, so that design is drawn untinted.
        press(tap(screen, 0, 1), DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals(111, prefs().getInt("N_DI", 0));
        assertEquals(R.drawable.hole, resourceOf(notchImage().getDrawable()));
        assertNotEquals(Color.GREEN, colourAtCentre(notchImage().getDrawable()));
    }

    @Test
    public void withTheServiceOffATapOnlyAsksToEnableTheNotch() {
        // There is no startService here, so the running-services list stays empty and the screen
        // treats the notch as off.
        DesignSelection screen = openFromMainScreen();

        // tap returns null because no prompt is showing; a toast asks to enable the notch instead,
        // and N_DI is never written.
        assertNull(tap(screen, 0, 0));

        assertEquals("Please First Enable The Notch", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("N_DI"));
    }

    @Test
    public void aVideoDesignIsAppliedOnlyOnceTheRewardedVideoCompletes() {
        startService();
        DesignSelection screen = openFromMainScreen();

        // Grid 4 cell 4 gives the video prompt. Its positive button opens a non-cancelable
        // progress dialog and stores nothing yet.
        AlertDialog prompt = tap(screen, 4, 4);
        assertTrue(shadowOf(prompt).getMessage().toString().startsWith("You may see an Video Add"));
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertFalse(shadowOf(progress).isCancelable());
        assertFalse(prefs().contains("N_DI"));

        // After idle the progress dialog is gone, 514 is stored, a thank-you toast shows and the
        // overlay draws circle4.
        idle();
        assertFalse(progress.isShowing());
        assertEquals(514, prefs().getInt("N_DI", 0));
        assertEquals("Thank you for watching the video now your design has been enabled", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.circle4, resourceOf(notchImage().getDrawable()));
    }

    @Test
    public void aSkippedVideoEnablesNothing() {
        startService();
        DesignSelection screen = openFromMainScreen();
        // completionState is a static field shared by every test in the JVM, so the finally block
        // restores COMPLETED even if the press throws.
        UnityAds.completionState = UnityAds.UnityAdsShowCompletionState.SKIPPED;
        try {
            press(tap(screen, 4, 4), DialogInterface.BUTTON_POSITIVE);
            idle();
        } finally {
            UnityAds.completionState = UnityAds.UnityAdsShowCompletionState.COMPLETED;
        }

        // A skipped video leaves N_DI absent and shows no toast at all.
        assertFalse(prefs().contains("N_DI"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelStoresNothingAndBuyProFallsBackToTheWebPage() {
        startService();
        DesignSelection screen = openFromMainScreen();

        // The neutral button is the cancel choice: after the press and an idle, nothing is stored.
        press(tap(screen, 1, 0), DialogInterface.BUTTON_NEUTRAL);
        idle();
        assertFalse(prefs().contains("N_DI"));

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.design.notch.pro"));
        // Registering a handler for the web intent and turning on checkActivities makes
        // startActivity succeed only for intents that some activity resolves, so the web-page
        // intent is the one recorded as started.
        installHandlerFor(web);
        shadowOf(screen.getApplication()).checkActivities(true);
        press(tap(screen, 1, 0), DialogInterface.BUTTON_NEGATIVE);
        // The negative button's started intent carries the web page's URI, and still no design is
        // stored.
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
        assertFalse(prefs().contains("N_DI"));
    }
}
