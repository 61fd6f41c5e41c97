/*
 * Robolectric tests for NotchService's overlay window, which is drawn from the "ON" preferences.
 * Before each test a fixed size, gravity parts, offsets, design 311 and red are stored. A test
 * then starts the service and checks its foreground notification and the single overlay's layout
 * params and image. Changes are driven through SizeChange broadcasts, configuration changes,
 * repeated starts and destroy.
 */
package com.design.notch.notchdesign;

import static com.design.notch.notchdesign.NotchTestSupport.colourAtCentre;
import static com.design.notch.notchdesign.NotchTestSupport.overlay;
import static com.design.notch.notchdesign.NotchTestSupport.overlayParams;
import static com.design.notch.notchdesign.NotchTestSupport.overlays;
import static com.design.notch.notchdesign.NotchTestSupport.prefs;
import static com.design.notch.notchdesign.NotchTestSupport.resourceOf;
import static com.design.notch.notchdesign.NotchTestSupport.sendLocal;
import static com.design.notch.notchdesign.NotchTestSupport.startService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotchServiceTest {
    @Before
    public void chooseSettings() {
        // Width 200 and height 60 differ so the landscape test can see them swap. END/TOP are the
        // portrait gravity parts, and START/BOTTOM are the landscape parts the tests expect.
        prefs().edit().putInt("N_WI", 200).putInt("N_HI", 60)
                .putInt("N_PO_1", Gravity.END).putInt("N_PO_2", Gravity.TOP)
                .putInt("N_PO_3", Gravity.START).putInt("N_PO_4", Gravity.BOTTOM)
                .putInt("N_SP_X", 50).putInt("N_SP_Y", 30)
                .putInt("N_DI", 311).putInt("N_CO", Color.RED).apply();
    }

    private static ImageView portraitImage() {
        return overlay().findViewById(R.id.notchViewP);
    }

    @Test
    public void drawsTheChosenDesignInOneForegroundWindow() {
        NotchService service = startService().get();

        // startForeground must use id 1 and the "Designing Your Notch" notification. The window is
        // then 200 by 60 at END|TOP, offset 50 and 30, showing bat tinted red.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Designing Your Notch", notification.extras.getString(Notification.EXTRA_TITLE));
        WindowManager.LayoutParams params = overlayParams();
        assertEquals(200, params.width);
        assertEquals(60, params.height);
        assertEquals(Gravity.END | Gravity.TOP, params.gravity);
        assertEquals(50, params.x);
        assertEquals(30, params.y);
        assertEquals(R.drawable.bat, resourceOf(portraitImage().getDrawable()));
        assertEquals(Color.RED, colourAtCentre(portraitImage().getDrawable()));
    }

    @Test
    public void anUntintedDesignKeepsItsOwnColours() {
        prefs().edit().putInt("N_DI", 111).apply();
        startService();

        // The reference colour comes from a freshly loaded hole drawable, so the check holds
        // whatever that drawable's own colour is.
        int ownColour = colourAtCentre(RuntimeEnvironment.getApplication().getDrawable(R.drawable.hole));
        assertEquals(R.drawable.hole, resourceOf(portraitImage().getDrawable()));
        assertNotEquals(Color.RED, ownColour);
        assertEquals(ownColour, colourAtCentre(portraitImage().getDrawable()));
    }

    @Test
    public void reflectionFlipsTheImageOneWayOnly() {
        // N_RO_D 1 flips only vertically. Value 2, picked up on the next SizeChange, flips only
        // horizontally and resets the vertical scale to 1.
        prefs().edit().putInt("N_RO_D", 1).apply();
        startService();
        assertEquals(-1f, portraitImage().getScaleY(), 0f);
        assertEquals(1f, portraitImage().getScaleX(), 0f);

        prefs().edit().putInt("N_RO_D", 2).apply();
        sendLocal("SizeChange");
        assertEquals(1f, portraitImage().getScaleY(), 0f);
        assertEquals(-1f, portraitImage().getScaleX(), 0f);
    }

    @Test
    public void landscapeSwapsTheWindowAndHidesTheNotchWhenAsked() {
        NotchService service = startService().get();
        View portrait = overlay();
        // A copy of the current configuration with only the orientation changed is passed straight
        // to onConfigurationChanged, as the system would do on rotation.
        Configuration landscape = new Configuration(service.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        service.onConfigurationChanged(landscape);

        // Rotation replaces the overlay view. Width and height swap to 60 by 200, the offsets swap
        // to x 30 and y 50, the gravity uses N_PO_3 and N_PO_4, and the landscape image is bat_l.
        assertNotSame(portrait, overlay());
        WindowManager.LayoutParams params = overlayParams();
        assertEquals(60, params.width);
        assertEquals(200, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.START, params.gravity);
        assertEquals(30, params.x);
        assertEquals(50, params.y);
        ImageView image = overlay().findViewById(R.id.notchViewL);
        assertEquals(R.drawable.bat_l, resourceOf(image.getDrawable()));

        // With L_ON set, the next SizeChange draws the clear drawable in landscape.
        prefs().edit().putBoolean("L_ON", true).apply();
        sendLocal("SizeChange");
        image = overlay().findViewById(R.id.notchViewL);
        assertEquals(R.drawable.clear, resourceOf(image.getDrawable()));
    }

    @Test
    public void sizeChangeRereadsTheSettingsAndReplacesTheWindow() {
        startService();
        View before = overlay();
        // Settings changed after start take effect on SizeChange, which re-reads them and adds a
        // new window in place of the old one.
        prefs().edit().putInt("N_WI", 120).putInt("N_DI", 514).apply();

        sendLocal("SizeChange");

        assertNotSame(before, overlay());
        assertEquals(120, overlayParams().width);
        assertEquals(R.drawable.circle4, resourceOf(portraitImage().getDrawable()));
    }

    @Test
    public void aRepeatedOrStickyStartKeepsOneWindow() {
        ServiceController<NotchService> controller = startService();
        // A second start command must not add a second window.
        controller.startCommand(0, 2);
        assertEquals(1, overlays().size());

        controller.destroy();
        // A fresh instance started with a null intent, as a sticky restart delivers it, still
        // draws the stored design.
        Robolectric.buildService(NotchService.class).create().get().onStartCommand(null, 0, 1);
        assertEquals(R.drawable.bat, resourceOf(portraitImage().getDrawable()));
    }

    @Test
    public void destroyRemovesTheWindowAndStopsListening() {
        ServiceController<NotchService> controller = startService();

        controller.destroy();
        // After destroy the overlay is gone, and a SizeChange broadcast adds none back, showing
        // that the service's receiver no longer runs.
        sendLocal("SizeChange");

        assertTrue(overlays().isEmpty());
    }
}
