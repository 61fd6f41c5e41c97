/*
 * Checks that a freshly set up MainActivity shows the values stored in the "ON" preferences on its
 * controls. N_HI goes on the height bar, S_IN becomes the spinner position, and N_SP_X and N_SP_Y
 * go on the position bars. It also checks the ad container's single child and the presence of the
 * design button.
 */
package com.design.notch.notchdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensWithStoredSettingsOnItsControls() {
        // apply() updates the in-memory preferences at once, so the activity sees these values
        // when it reads them during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("ON", Context.MODE_PRIVATE).edit()
                .putInt("N_HI", 90).putInt("S_IN", 3).putInt("N_SP_X", 20).putInt("N_SP_Y", 10).apply();

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("Designed By Sample Studio", ((TextView) activity.findViewById(R.id.myText)).getText().toString());
        assertEquals(1, activity.adViewUnity.getChildCount());
        assertEquals(90, activity.seekBarH.getProgress());
        assertEquals(3, activity.spinner.getSelectedItemPosition());
        assertEquals(20, activity.seekBarX.getProgress());
        assertEquals(10, activity.seekBarY.getProgress());
        assertNotNull(activity.findViewById(R.id.textView));
    }
}
