/*
 * Renders MainActivity's main screen off-device. After setup it walks the content view tree and
 * prints each view that has an id or a readable state. It then measures, lays out and draws the
 * decor view into a full-screen ARGB bitmap and saves it as a PNG under target. The test asserts
 * nothing, and it ends by pausing, stopping and destroying the activity so the teardown callbacks
 * run as well.
 */
package com.design.notch.notchdesign;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric: runs MainActivity through its lifecycle, prints what the main
 * screen shows and saves a screenshot of it. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenExample {
    @Test
    public void showMainScreen() throws Exception {
        // setup() runs create, start, postCreate, resume and visible, so the printed views match
        // what a user first sees.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        System.out.println("Title: " + activity.getTitle());
        print(activity.findViewById(android.R.id.content));

        View screen = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out at exactly the display size gives every view a real size before
        // drawing; without this the bitmap could come out blank.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there or
        // opening the stream throws.
        File file = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);

        controller.pause().stop().destroy();
    }

    private static void print(View view) {
        // Views with no id print no name. Views with neither a name nor a state are not printed,
        // but their children are still visited.
        String name = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String state = "";
        // CompoundButton is checked before TextView because it is a TextView subclass; in the
        // other order a switch would print without its on/off state.
        if (view instanceof CompoundButton) {
            state = " \"" + ((TextView) view).getText() + "\" " + (((CompoundButton) view).isChecked() ? "on" : "off");
        } else if (view instanceof TextView) {
            state = " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof SeekBar) {
            state = " " + ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMax();
        } else if (view instanceof Spinner) {
            state = " \"" + ((Spinner) view).getSelectedItem() + "\"";
        }
        if (!name.isEmpty() || !state.isEmpty()) {
            System.out.println(view.getClass().getSimpleName() + name + state);
        }
        // A Spinner is a ViewGroup, but its item views are not walked; its selected item has
        // already been printed above instead.
        if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
