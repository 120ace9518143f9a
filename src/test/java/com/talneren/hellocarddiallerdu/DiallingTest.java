/*
 * Drives MainActivity under Robolectric against the in-memory ContactsProvider and checks how a
 * typed or picked number is normalised, flagged, dialled after the card code and kept in favourite
 * slots. setUp must register the provider and store the card code before the activity is built.
 * pick and choose stand in for tapping Get number, the picker returning a contact, and tapping a
 * row of the number dialog.
 */
package com.talneren.hellocarddiallerdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import contacts.ContactsProvider;

/** Dialling through the card, picking a contact's number, and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class DiallingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // The code must be stored before setup, because the activity reads it on start; commit
        // writes it synchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_name", "1234").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs every task queued on the paused main looper, so work posted by a picker result or a
     * list click has happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes pairs of type and number, such as String.valueOf(Phone.TYPE_MOBILE) and "+971 50 123
     * 4567". Each type must parse as an int, and an odd argument count fails at i + 1.
     */
    private Uri addContact(String name, String... typesAndNumbers) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        Uri uri = context.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        for (int i = 0; i < typesAndNumbers.length; i += 2) {
            ContentValues phone = new ContentValues();
            // ContactsProvider's insert returns the 1-based row count as the id, so this matches
            // the contact_id the activity queries phones with.
            phone.put(Phone.CONTACT_ID, uri.getLastPathSegment());
            phone.put(Phone.TYPE, Integer.parseInt(typesAndNumbers[i]));
            phone.put(Phone.NUMBER, typesAndNumbers[i + 1]);
            context.getContentResolver().insert(Phone.CONTENT_URI, phone);
        }
        return uri;
    }

    /** Taps Get number, returns the contact from the picker and gives the number dialog. */
    private AlertDialog pick(Uri contact) {
        // Without READ_CONTACTS the click only requests the permission and no picker starts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.getnumber.performClick();
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pickIntent.getData());
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(contact));
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void choose(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private String flag(MainActivity shown) {
        return context.getResources().getResourceEntryName(shadowOf(shown.Iv.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void typedNumberIsDialledThroughTheCard() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.eText.performClick();
        activity.eText.setText("00971501234567");
        assertEquals("00971501234567", activity.numberText.getText().toString());

        activity.makecall.performClick();

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // %2C and %23 are the encoded comma and #. The card code 1234 from setUp comes with its #,
        // then the typed number, ending in 1234#00971501234567.
        assertEquals("tel:80043556%2C21234%2300971501234567", call.getDataString());
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Calling : .*  00971501234567"));
    }

    @Test
    public void withoutPermissionsCallAndPickOnlyAskForThem() {
        activity.eText.setText("00971501234567");
        activity.makecall.performClick();
        assertOnlyRequested(Manifest.permission.CALL_PHONE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getnumber.performClick();
        assertOnlyRequested(Manifest.permission.READ_CONTACTS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void assertOnlyRequested(String permission) {
        // Reads the first requested permission, then consumes the system request intent; the final
        // assertNull relies on that.
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void pickedContactOffersItsNumbersAndTheChosenOneFillsTheField() {
        // Of the three numbers, the work fax is expected to be dropped and the mobile listed
        // first. +971 50 123 4567 becomes 00971501234567 (plus to 00, spaces dropped), and 0091
        // 98450 12345 becomes 00919845012345.
        Uri ann = addContact("Ann", String.valueOf(Phone.TYPE_HOME), "0091 98450 12345",
                String.valueOf(Phone.TYPE_MOBILE), "+971 50 123 4567",
                String.valueOf(Phone.TYPE_FAX_WORK), "+44 20 7946 0000");
        AlertDialog dialog = pick(ann);
        ListView list = dialog.getListView();
        assertEquals(2, list.getCount());
        assertEquals("00971501234567", list.getItemAtPosition(0));
        assertEquals("00919845012345", list.getItemAtPosition(1));

        // Row 0 fills eText, numberText and tx and shows uae_flag for the 00971 number; row 1 of a
        // second pick gives india_flag.
        choose(dialog, 0);
        assertEquals("00971501234567", activity.eText.getText().toString());
        assertEquals("00971501234567", activity.numberText.getText().toString());
        assertEquals("00971501234567", activity.tx);
        assertEquals("uae_flag", flag(activity));
        choose(pick(ann), 1);
        assertEquals("india_flag", flag(activity));
    }

    @Test
    public void contactWithoutNumbersOffersAnEmptyList() {
        // ContactsProvider gives Bob no phone rows, yet the dialog still appears, just with
        // nothing in it.
        assertEquals(0, pick(addContact("Bob")).getListView().getCount());
    }

    @Test
    public void favouritesFillTheFirstEmptySlotLoadAndDelete() {
        // Each fav click stores the name and number in the first empty slot: Ann goes to slot 1
        // and Ravi to slot 2, with the spaces dropped from their numbers.
        choose(pick(addContact("Ann", String.valueOf(Phone.TYPE_MOBILE), "0092 300 1234567")), 0);
        activity.fav.performClick();
        choose(pick(addContact("Ravi", String.valueOf(Phone.TYPE_WORK), "0094 77 1234567")), 0);
        activity.fav.performClick();
        assertEquals("Ann 00923001234567", activity.ftx1.getText().toString());
        assertEquals("Ravi 0094771234567", activity.ftx2.getText().toString());

        activity.ftx1.performClick();
        assertEquals("00923001234567", activity.eText.getText().toString());
        assertEquals("00923001234567", activity.numberText.getText().toString());
        assertEquals("pakistan_flag", flag(activity));

        // Deleting slot 1 blanks it, so tapping it afterwards only toasts.
        activity.fd1.performClick();
        assertEquals("", activity.ftx1.getText().toString());
        activity.ftx1.performClick();
        assertEquals("No Number Saved...", ShadowToast.getTextOfLatestToast());

        // A new activity reloads the slots from storage. Slot 1 shows one space, an empty name and
        // number joined, so the delete cleared the stored values; slot 2 survives.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(" ", again.ftx1.getText().toString());
        assertEquals("Ravi 0094771234567", again.ftx2.getText().toString());
        // A typed number with no picked contact is saved with an empty name, and goes into slot 1
        // because that slot is free again.
        again.eText.setText("00971501234567");
        again.fav.performClick();
        assertEquals(" 00971501234567", again.ftx1.getText().toString());
        again.ftx2.performClick();
        assertEquals("srilanka_flag", flag(again));
    }
}
