/*
 * Activity that only calls the base onCreate and then inflates activity_wallpaper as its content
 * view, with no other behaviour.
 */
package com.design.notch.notchdesign;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that only shows the activity_wallpaper layout.
 */
public class WallpaperActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
    }
}
