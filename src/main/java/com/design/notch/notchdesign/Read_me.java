/*
 * Shows the static activity_read_me layout and has no other behaviour.
 */
package com.design.notch.notchdesign;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Read_me extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_me);
    }
}
