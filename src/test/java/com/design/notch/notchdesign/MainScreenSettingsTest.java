/*
 * Robolectric tests for MainActivity's settings controls and for how each one reaches NotchService
 * and the "ON" preferences. Each test drives a switch, spinner, button, seek bar, colour dialog or
 * local broadcast and then idles the main looper. It then checks the stored keys, which service
 * was started, stopped or bound, and the single overlay window's layout params or image. The
 * overlay permission is granted through ShadowSettings only in the tests that have the activity
 * start or stop the service. The other tests start the service directly with startService, which
 * also lists it as running.
 */
package com.design.notch.notchdesign;

import static com.design.notch.notchdesign.NotchTestSupport.app;
import static com.design.notch.notchdesign.NotchTestSupport.idle;
import static com.design.notch.notchdesign.NotchTestSupport.overlay;
import static com.design.notch.notchdesign.NotchTestSupport.overlayParams;
import static com.design.notch.notchdesign.NotchTestSupport.prefs;
import static com.design.notch.notchdesign.NotchTestSupport.sendLocal;
import static com.design.notch.notchdesign.NotchTestSupport.setServiceRunning;
import static com.design.notch.notchdesign.NotchTestSupport.startService;
import static com.design.notch.notchdesign.NotchTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenSettingsTest {
    /** Hands bindService the binder of a created NotchService, as the system would. */
    private static NotchService bindableService() {
        NotchService service = Robolectric.buildService(NotchService.class).create().get();
        // This makes bindService deliver the created service's own onBind binder, so the
        // activity's connection ends up holding that exact NotchService instance.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), NotchService.class), service.onBind(null));
        return service;
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets work posted by the listener run before the test checks
        // anything.
        idle();
    }

    private static String nextStartedServiceClass() {
        // getNextStartedService consumes the recorded intent, so successive calls return starts in
        // order and return null once none remain.
        return shadowOf(app()).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void switchOnWithPermissionStartsAndBindsTheServiceAndAsksToLockUntilToldNotTo() {
        ShadowSettings.setCanDrawOverlays(true);
        NotchService service = bindableService();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // With permission, turning the switch on starts and binds the service, stores N_ON true
        // and shows the "App keeps stopping?" dialog.
        click(activity.switch1);

        assertEquals(NotchService.class.getName(), nextStartedServiceClass());
        assertSame(service, activity.m_service);
        assertTrue(prefs().getBoolean("N_ON", false));
        AlertDialog askLock = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App keeps stopping?", shadowOf(askLock).getTitle());
        // The negative button stores R_ON true. After that, an off-and-on cycle starts the service
        // again but shows no new dialog, so the latest dialog is still askLock.
        click(askLock.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(prefs().getBoolean("R_ON", false));

        click(activity.switch1);
        click(activity.switch1);
        assertEquals(NotchService.class.getName(), nextStartedServiceClass());
        assertSame(askLock, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void switchOnWithoutPermissionAsksForItAndStartsNothing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        click(activity.switch1);

        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("You need System alert Window Permission to do this", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedService());
        assertFalse(prefs().getBoolean("N_ON", false));
    }

    @Test
    public void switchOffStopsTheRunningService() {
        ShadowSettings.setCanDrawOverlays(true);
        prefs().edit().putBoolean("N_ON", true).apply();
        startService();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.switch1.isChecked());

        click(activity.switch1);

        assertEquals(NotchService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs().getBoolean("N_ON", true));
    }

    @Test
    public void notchTypeWritesItsGravityAndOffsetsAndMovesTheWindow() {
        startService();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Spinner position 3 writes four gravity parts to N_PO_1 through N_PO_4 and its own index
        // to S_IN. The overlay then sits at START|TOP with x 50 and y 30, and the X bar's minimum
        // becomes 0.
        activity.spinner.setSelection(3);
        idle();

        assertEquals(Gravity.START, prefs().getInt("N_PO_1", 0));
        assertEquals(Gravity.TOP, prefs().getInt("N_PO_2", 0));
        assertEquals(Gravity.START, prefs().getInt("N_PO_3", 0));
        assertEquals(Gravity.BOTTOM, prefs().getInt("N_PO_4", 0));
        assertEquals(3, prefs().getInt("S_IN", 0));
        assertEquals(Gravity.START | Gravity.TOP, overlayParams().gravity);
        assertEquals(50, overlayParams().x);
        assertEquals(30, overlayParams().y);
        assertEquals(0, activity.seekBarX.getMin());

        // Position 0 centres the window at the top with x reset to 0, and the X bar's minimum
        // drops to -100.
        activity.spinner.setSelection(0);
        idle();
        assertEquals(Gravity.CENTER | Gravity.TOP, overlayParams().gravity);
        assertEquals(0, overlayParams().x);
        assertEquals(-100, activity.seekBarX.getMin());
    }

    @Test
    public void reflectionIsStoredAndFlipsTheWindowImage() {
        startService();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Reflection choice 1 is stored as N_RO_D 1 and flips the portrait image vertically, with
        // scaleY at -1.
        activity.spinner2.setSelection(1);
        idle();

        assertEquals(1, prefs().getInt("N_RO_D", 0));
        assertEquals(-1f, ((ImageView) overlay().findViewById(R.id.notchViewP)).getScaleY(), 0f);
    }

    @Test
    public void sizeAndPositionButtonsStepTheirBarsAndResizeTheWindow() {
        startService();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int height = activity.seekBarH.getProgress();
        int width = activity.seekBarW.getProgress();

        click(activity.height_plus);
        click(activity.width_minus);
        click(activity.position_plus);
        click(activity.position_y_plus);
        click(activity.position_y_minus);
        click(activity.position_y_minus);

        // A size step is the bar's max divided by 50 in integer arithmetic; a max of 200 gives 4,
        // and any max below 50 gives 0. After the clicks the expected values are X at 2 and Y at
        // 0, following one plus and two minus presses on Y.
        int heightStep = activity.seekBarH.getMax() / 50;
        int widthStep = activity.seekBarW.getMax() / 50;
        assertEquals(height + heightStep, prefs().getInt("N_HI", 0));
        assertEquals(width - widthStep, prefs().getInt("N_WI", 0));
        assertEquals(2, prefs().getInt("N_SP_X", 0));
        assertEquals(0, prefs().getInt("N_SP_Y", -1));
        assertEquals(height + heightStep, overlayParams().height);
        assertEquals(width - widthStep, overlayParams().width);
        assertEquals(2, overlayParams().x);

        // setProgress fires the bar's change listener, which stores N_HI 40 and sets the window
        // height to 40 without a button press.
        activity.seekBarH.setProgress(40);
        idle();
        assertEquals(40, prefs().getInt("N_HI", 0));
        assertEquals(40, overlayParams().height);
    }

    @Test
    public void landscapeSwitchIsStoredAndRedrawsTheWindow() {
        startService();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View before = overlay();

        // The landscape switch stores L_ON and the service replaces its overlay view with a new
        // one rather than updating it in place. A second click stores L_ON false.
        click(activity.switch2);
        assertTrue(prefs().getBoolean("L_ON", false));
        assertNotSame(before, overlay());

        click(activity.switch2);
        assertFalse(prefs().getBoolean("L_ON", true));
    }

    @Test
    public void overlaySwitchIsRefusedFromApi26() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // At the SDK level used here the overlay switch is refused: it flips back off, O_ON is
        // stored false and a toast says the feature is unsupported.
        click(activity.switch3);

        assertFalse(activity.switch3.isChecked());
        assertFalse(prefs().getBoolean("O_ON", true));
        assertEquals("It is not supported in your device", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the colour dialog and moves its hue and saturation cursors away from black. */
    private static AlertDialog pickAColour(MainActivity activity) {
        // chooseColor is the click handler, called here directly with a null view.
        activity.chooseColor(null);
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // width - 1 keeps the touch inside the view, because a touch at x equal to the width would
        // fall past the last pixel.
        touch(hue, hue.getWidth() - 1, hue.getHeight() / 2f);
        View saturation = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        touch(saturation, saturation.getWidth() - 1, 1);
        return picker;
    }

    @Test
    public void colourDialogStoresThePickedColourAndTintsTheNotchUnlessCancelled() {
        NotchService service = startService().get();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Cancelling, even after the cursors have moved, leaves N_CO absent. OK stores the picked
        // colour, and the running service's notchColor takes the same value.
        click(pickAColour(activity).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(prefs().contains("N_CO"));

        click(pickAColour(activity).getButton(DialogInterface.BUTTON_POSITIVE));
        int colour = prefs().getInt("N_CO", Color.BLACK);
        assertNotEquals(Color.BLACK, colour);
        assertEquals(colour, service.notchColor);
    }

    @Test
    public void tileBroadcastFlipsTheServiceAndTheSwitchOfTheCurrentScreenOnly() {
        ShadowSettings.setCanDrawOverlays(true);
        bindableService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity rotated = controller.get();
        // recreate() destroys the first instance and returns a new one, as a rotation would; the
        // NOnTile broadcast must reach only the new activity's switch.
        MainActivity activity = controller.recreate().get();

        // While the service is not listed as running, the tile broadcast starts it, stores N_ON
        // true and turns on the current screen's switch.
        sendLocal("NOnTile");
        assertEquals(NotchService.class.getName(), nextStartedServiceClass());
        assertTrue(prefs().getBoolean("N_ON", false));
        assertTrue(activity.switch1.isChecked());
        assertFalse(rotated.switch1.isChecked());

        // Once the service is listed as running, the same broadcast stops it and turns the switch
        // off, which is why setServiceRunning is called between the two sends.
        setServiceRunning(true);
        sendLocal("NOnTile");
        assertEquals(NotchService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs().getBoolean("N_ON", true));
        assertFalse(activity.switch1.isChecked());
    }
}
