/*
 * Screen whose button handler opens an email chooser with a fixed support recipient and the
 * subject "Idea From User".
 */
package com.design.notch.notchdesign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class IdeaBox extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_box);
    }

    public void giveIdea(View view) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto links.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@appmaker.example", null));
        i.putExtra(Intent.EXTRA_SUBJECT, "Idea From User");
        startActivity(Intent.createChooser(i, "Choose to email"));
    }
}
