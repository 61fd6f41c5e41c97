/*
 * Screen whose button handler opens an email chooser with a fixed support recipient and the
 * subject "Notch Design Suggestion".
 */
package com.design.notch.notchdesign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class Feedback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    public void sendemail(View view) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto links.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@appmaker.example", null));
        i.putExtra(Intent.EXTRA_SUBJECT, "Notch Design Suggestion");
        startActivity(Intent.createChooser(i, "Choose to email"));
    }
}
