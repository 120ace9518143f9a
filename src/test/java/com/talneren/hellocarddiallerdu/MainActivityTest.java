/*
 * Starts MainActivity under Robolectric and checks what the screen shows on start and where each
 * menu item, drawer item and button leads, by reading the intents it starts rather than running
 * other apps. Preferences are written before start, so tests that need a card code or favourites
 * call setCardCode or edit UserInfo first. next consumes one started intent at a time, so each
 * assertion sees only the intent that followed its click.
 */
package com.talneren.hellocarddiallerdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start, settings, options menu, drawer and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second and runs whatever falls due, so
        // work the activity posts, with or without a delay, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void setCardCode(String code) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_name", code).commit();
    }

    @Test
    public void startShowsCodeFavouritesMenuAndDrawer() {
        setCardCode("1234");
        // Seeds favourite slot 2 in the private UserInfo file as userdata2 (number) and username2
        // (name). Slot 1 is left unset and is expected to show a single space.
        context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit()
                .putString("userdata2", "0094771234567").putString("username2", "Ann").commit();
        // Resolving the launcher intent proves that the manifest makes MainActivity the entry
        // point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals(context.getString(R.string.app_name), activity.toolbar.getTitle().toString());
        assertNotNull(activity.toolbar.getNavigationIcon());
        idle();
        assertEquals(4, activity.toolbar.getMenu().size());
        assertEquals("1234", activity.tview.getText().toString());
        // hellocode is the card code with # appended, so 1234 gives 1234#.
        assertEquals("1234#", activity.hellocode);
        assertEquals(" ", activity.ftx1.getText().toString());
        assertEquals("Ann 0094771234567", activity.ftx2.getText().toString());
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void cardCodeIsEditedInSettingsAndReloadedByRefresh() {
        setCardCode("1234");
        MainActivity activity = start();
        // Both the options menu and the drawer's settings item must open Preferences.
        shadowOf(activity).clickMenuItem(R.id.setting_main_id);
        assertEquals(Preferences.class.getName(), next(activity).getComponent().getClassName());
        activity.nView.getMenu().performIdentifierAction(R.id.settings_id, 0);
        assertEquals(Preferences.class.getName(), next(activity).getComponent().getClassName());

        // Setting the EditTextPreference writes 5678 to user_name, but the running activity keeps
        // showing 1234 until IvUpdate reloads it, after which hellocode is 5678#.
        Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
        ((EditTextPreference) settings.findPreference("user_name")).setText("5678");
        assertEquals("1234", activity.tview.getText().toString());

        activity.IvUpdate.performClick();

        assertEquals("5678", activity.tview.getText().toString());
        assertEquals("5678#", activity.hellocode);
    }

    @Test
    public void shareOpensAChooserForPlainText() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.shair_main_id);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutUsOpensItsScreen() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.about_us_main_id);
        Intent about = next(activity);
        assertEquals(aboutUs_Page.class.getName(), about.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(aboutUs_Page.class, about).setup().get();
        // The first view under android.R.id.content is expected to be the TextView holding
        // about_text.
        TextView text = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(context.getString(R.string.about_text), text.getText().toString());
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheWebPage() {
        MainActivity activity = start();
        // With checkActivities on, starting an intent that no registered activity handles throws
        // ActivityNotFoundException. With only a browser registered, the store intent fails and
        // the https page is started. Once a market handler exists, the store URI for this package
        // is started instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        addHandler("https", new ComponentName("browser", "Browser"));
        shadowOf(activity).clickMenuItem(R.id.rateus_main_id);
        assertEquals("https", next(activity).getData().getScheme());

        addHandler("market", new ComponentName("store", "Store"));
        shadowOf(activity).clickMenuItem(R.id.rateus_main_id);
        assertEquals(Uri.parse("market://details?id=com.talneren.hellocarddiallerdu&hl=en"), next(activity).getData());
    }

    private void addHandler(String scheme, ComponentName component) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents given to startActivity only match filters that carry CATEGORY_DEFAULT,
        // so without it the handler would not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Menu menu = activity.nView.getMenu();

        // Passing false opens the drawer without animation, so it starts fully open.
        drawer.openDrawer(GravityCompat.START, false);
        menu.performIdentifierAction(R.id.home_id, 0);
        for (int frame = 0; frame < 60; frame++) { // the drawer slides shut as it is drawn
            // Sixty 16 ms frames give the close animation about one second, and computeScroll
            // steps it once per frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        menu.performIdentifierAction(R.id.message_id, 0);
        Intent sms = next(activity);
        assertEquals("sms", sms.getData().getScheme());
        assertEquals("Hello Dialer:", sms.getStringExtra("sms_body"));

        menu.performIdentifierAction(R.id.facebook_id, 0);
        assertEquals("https", next(activity).getData().getScheme());
        // The twitter scheme is expected only once the Twitter package is installed; facebook
        // above gets https with nothing installed.
        shadowOf(context.getPackageManager()).installPackage(packageInfo("com.twitter.android"));
        menu.performIdentifierAction(R.id.twitter_id, 0);
        assertEquals("twitter", next(activity).getData().getScheme());
    }

    private static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the dialog and keeps the activity alive; idle lets the
        // click's posted work finish before the check.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
