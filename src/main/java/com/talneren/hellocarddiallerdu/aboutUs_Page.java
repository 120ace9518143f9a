/*
 * Shows a fixed page from the about layout; it keeps no state and reads nothing from the intent
 * that opened it.
 */
package com.talneren.hellocarddiallerdu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * About screen, opened from MainActivity's options menu.
 */
public class aboutUs_Page extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
