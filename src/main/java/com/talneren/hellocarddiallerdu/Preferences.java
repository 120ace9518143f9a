/*
 * Builds the settings list from the preferences XML resource; a change there is written at once,
 * but MainActivity shows it only after its refresh control reloads it.
 */
package com.talneren.hellocarddiallerdu;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. It edits "user_name" in the default shared preferences, the card code that
 * MainActivity's loadPreferences reads.
 */
public class Preferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
