/*
 * Shows the fixed info layout; it keeps no state and reads nothing from its intent.
 */
package com.lanriro.pubgfxtool.free;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Info screen opened from the main menu: what the app does and how to use it.
 */
public class InfoActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_info);
    }
}
