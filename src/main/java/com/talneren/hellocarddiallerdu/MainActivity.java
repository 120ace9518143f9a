/*
 * Dials a number through an access sequence. The string sent to the dialer is the fixed prefix,
 * then a code read from the default shared preferences with '#' added, then the number. The number
 * can be typed, picked from a contact through a choice dialog, or loaded from one of three
 * favourite slots kept in the "UserInfo" preferences file. Calling and contact picking each check
 * a runtime permission and only request it when it is missing; the permission callback starts
 * nothing, so the user taps again after granting. The toolbar menu and the navigation drawer open
 * settings, sharing, the store, an SMS draft and social profiles.
 */
package com.talneren.hellocarddiallerdu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.net.URLEncoder;

/**
 * Fields hold state shared across callbacks: tx, name and the favourite strings are written by one
 * handler and read by another. They are not saved on recreation, except the favourites, which are
 * reloaded from preferences in onCreate.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Goes first in the tel: URI built by askCallPermission. The whole string is passed through
     * URLEncoder, so its ',' reaches the dialer as %2C.
     */
    public String hello = "80043556,2";

    Button makecall;
    Button getnumber;
    Button fav;
    EditText eText;
    /**
     * Replaced with a new ACTION_SEND intent each time the share menu item is chosen.
     */
    Intent shareMainIntend;

    /**
     * Request code of the contact pick in askContactPermission; onActivityResult only accepts it.
     */
    private static int PICK_CONTACT = 1;
    /**
     * Permission request codes, matched in onRequestPermissionsResult. PICK_CONTACT is a separate
     * code, used with startActivityForResult.
     */
    private final int CALL_REQUEST_CODE = 2;
    private final int CONTACT_REQUEST_CODE = 3;

    /**
     * Live preview of the number. The text watcher, the contact dialog and Callfav1-3 all update
     * it.
     */
    TextView numberText;

    /**
     * Shows the code from preferences as stored, without the '#' that loadPreferences adds to
     * hellocode.
     */
    TextView tview;
    Button fd1;
    Button fd2;
    Button fd3;
    /**
     * Each favourite label shows "name number". After a delete it shows only the number part,
     * which is then empty.
     */
    TextView ftx1;
    TextView ftx2;
    TextView ftx3;

    /**
     * Flag chosen from the dialling prefix of the selected number. It keeps its previous image
     * when no listed prefix matches.
     */
    ImageView Iv;
    /**
     * Tapping it calls loadPreferences again, so a code changed elsewhere shows without
     * restarting.
     */
    ImageView IvUpdate;


    /**
     * Set by picking from the contact dialog or by Callfav1-3; favourite and askCallPermission
     * read it from the field, so a typed number counts too.
     */
    public String tx; // for transfering Number to confirm before call
    /**
     * Only set when a contact is picked; stays empty until then.
     */
    public String name = ""; // for name after set to number
    /**
     * In-memory copies of the three UserInfo slots. onCreate loads each with getString default "",
     * so an empty slot is held as "" once loaded.
     */
    public String fav1;
    public String favname1;
    public String fav2;
    public String favname2;
    public String fav3;
    public String favname3;

    public String mNumber;
    /**
     * Per-type numbers of the last picked contact. onActivityResult resets each to the literal
     * "null" first, and a later phone row of the same type overwrites an earlier one.
     */
    public String mNum;
    public String hNum;
    public String wNum;
    public String oNum;
    /**
     * Preference "user_name" plus '#'. An unset preference gives just "#". It is refreshed before
     * each call and each contact pick.
     */
    public String hellocode;

    private AdView mAdView;

    Toolbar toolbar;

    ActionBarDrawerToggle actionBarDrawerToggle;
    DrawerLayout drawerLayout;
    NavigationView nView;

    EditText settingsetext;


    /**
     * Views are bound before editTextLisener and loadPreferences run, because both write to eText,
     * numberText and tview. The favourite slots are restored last, into the label views bound
     * above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        makecall = findViewById(R.id.mcbutton);
        getnumber= findViewById(R.id.getNbutton);
        fav=findViewById(R.id.addfav);

        fd1 = findViewById(R.id.favdel1);
        fd2 = findViewById(R.id.favdel2);
        fd3 = findViewById(R.id.favdel3);

        ftx1=findViewById(R.id.favtex1);
        ftx2=findViewById(R.id.favtex2);
        ftx3=findViewById(R.id.favtex3);




        numberText = findViewById(R.id.numbertext);

        tview=findViewById(R.id.cardnumber_tview);
        toolbar=findViewById(R.id.toolbar);

        Iv=findViewById(R.id.ImageView_flag_ID);
        IvUpdate=findViewById(R.id.refresh_ID);

        eText = findViewById(R.id.enter_number); //id for number edittext
        settingsetext=findViewById(R.id.settings_etext_id);

        // Must come before the ActionBarDrawerToggle below, which puts its drawer icon on this
        // toolbar.
        setSupportActionBar(toolbar);

        nView=findViewById(R.id.navigation_view);
        nView.setNavigationItemSelectedListener(this);

        drawerLayout =findViewById(R.id.drawer_layout);


        // Only registers a click listener. The preview watcher is attached on the first tap of the
        // field.
        editTextLisener();// to dynamically show number while typing



        // Needs tview, bound above, because it writes the stored code into it.
        loadPreferences();

        mAdView = findViewById(R.id.adView);
        // The emulator is registered as a test device, so ads requested there are test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);



        //Hide the keyboard when application open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Links the drawer to the toolbar's navigation icon. Its icon state is synced in
        // onPostCreate.
        actionBarDrawerToggle=new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.drawer_open,R.string.drawer_clse);

        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        IvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              loadPreferences();



            }
        });

        makecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloads the code first so that a value just changed in settings goes into this
                // call.
                loadPreferences();
                // Fully qualified because this package's own Manifest class would otherwise shadow
                // android.Manifest.
                askCallPermission(android.Manifest.permission.CALL_PHONE, CALL_REQUEST_CODE); // need this intent for click to call
            }
        });

        getnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same reload before picking, so the code shown in tview is current when the
                // dialog fills the number.
                loadPreferences();
                askContactPermission(android.Manifest.permission.READ_CONTACTS,CONTACT_REQUEST_CODE);
            }
        });

        // Restores the three favourites. With nothing saved, both parts are "" and each label
        // shows a single space.
        SharedPreferences sprefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
        fav1 = sprefs.getString("userdata1", "");
        favname1 = sprefs.getString("username1", "");
        ftx1.setText(favname1+" "+fav1);

        fav2 = sprefs.getString("userdata2", "");
        favname2 = sprefs.getString("username2", "");
        ftx2.setText(favname2+" "+fav2);

        fav3 = sprefs.getString("userdata3", "");
        favname3 = sprefs.getString("username3", "");
        ftx3.setText(favname3+" "+fav3);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list, menu);
        return true;
    }

   /**
    * syncState runs after the activity has restored its state, so the drawer icon matches whether
    * the drawer is open.
    */
   @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarDrawerToggle.syncState();
    }

    /**
     * When the permission is granted, it reads the edit text into tx and starts ACTION_CALL at
     * once. Otherwise it only requests the permission and returns; nothing dials until the next
     * tap. Example with code "1234": hellocode is "1234#", and for number "0091123" the string
     * "80043556,21234#0091123" is encoded to "80043556%2C21234%230091123" after "tel:".
     */
    private void askCallPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            String[] permissions ={permission};
            ActivityCompat.requestPermissions(this, permissions, requestCode);

        } else {
            //do the calling operation.

            tx = eText.getText().toString();

            // name still holds the last picked contact, so a number typed afterwards is shown with
            // that contact's name.
            Toast.makeText(MainActivity.this, "Calling : " + name+"  "+tx, Toast.LENGTH_LONG).show();

            Intent callIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ URLEncoder.encode(hello + hellocode+ tx))); // need this intent for click to call
            startActivity(callIntent);
        }
    }

    /**
     * Granted: opens the system contact picker, and its result arrives in onActivityResult under
     * PICK_CONTACT. Not granted: only requests READ_CONTACTS.
     */
    private void askContactPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            String[] permissions = {permission};
            ActivityCompat.requestPermissions(this, permissions, requestCode);

        } else {

            Intent contactintent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactintent,PICK_CONTACT);
        }
    }

    /**
     * Reads the picked contact, gathers up to one number each of type mobile, home, work and
     * other, normalises them and offers them in a single-choice dialog. Choosing one fills the
     * field; it does not dial.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Sentinel reset so numbers from an earlier pick do not show up for this contact.
        mNum="null";
        hNum="null";
        wNum="null";
        oNum="null";




        // A cancelled picker (result not OK) or any other request code leaves everything
        // untouched.
        if(requestCode==PICK_CONTACT && resultCode==RESULT_OK){

            Uri pcontact=data.getData();
            // Queries the picked contact's own URI with all columns; only its first row is read.
            Cursor c=getContentResolver().query(pcontact,null,null,null,null);

            if(c.moveToFirst()) {
                // Kept in the name field for the calling toast and for favourite.
                name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                String hasPhoneNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                Boolean isPhoneNumber = false;
                // HAS_PHONE_NUMBER is read as a string, and only "1" counts as having numbers.
                if (hasPhoneNumber.equalsIgnoreCase("1"))
                    isPhoneNumber = true;
                else
                    isPhoneNumber = false;
                if (isPhoneNumber) {
                    // Second query: every phone row whose CONTACT_ID equals the picked contact's
                    // _ID.
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
                    while (phones.moveToNext()) {
                        int phonetype = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Only these four types are kept; other types are skipped. With two mobile
                        // rows, the one read last is offered.
                        switch (phonetype) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                hNum = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                mNum = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                wNum = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                                oNum = phoneNumber;
                                break;
                        }
                    }
                    phones.close();
                }
                //implementation of dialog for user to choose between multiple number/scrollview

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(MainActivity.this);
                builderSingle.setIcon(R.drawable.ic_chat_black_24px);
                builderSingle.setTitle("Select Which Number to Call :");

                // Starts empty and is filled in the order mobile, home, work, other, which is the
                // order the dialog lists them.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(MainActivity.this, android.R.layout.select_dialog_singlechoice);

                // Unset types still refer to the same "null" literal assigned at the top, which ==
                // detects. remove on an item the adapter does not hold leaves it unchanged.
                if (mNum == "null") {
                    arrayAdapter.remove(mNum);
                } else {
                    // Normalises to digits-style form: every '+' becomes "00" and spaces are
                    // dropped, so "+971 50 123" becomes "0097150123". Other characters such as '-'
                    // stay.
                    if (mNum.startsWith("+")){
                        mNum=mNum.replace("+","00");
                        mNum=mNum.replace(" ","");

                    }
                    else {
                        mNum = mNum.replace(" ", "");
                    }
                        arrayAdapter.add(mNum);
                    }

                    // Same handling for the home number.
                    if (hNum == "null") {
                        arrayAdapter.remove(hNum);
                    } else {
                        if (hNum.startsWith("+")){
                            hNum=hNum.replace("+","00");
                            hNum=hNum.replace(" ","");

                        } else {
                            hNum = hNum.replace(" ", "");
                        }
                            arrayAdapter.add(hNum);
                        }


                        // Same handling for the work number.
                        if (wNum == "null"){
                            arrayAdapter.remove(wNum);
                        }
                        else{
                            if (wNum.startsWith("+")){
                                wNum=wNum.replace("+","00");
                                wNum=wNum.replace(" ","");

                            }
                            else{
                                wNum=wNum.replace(" ","");
                            }
                                arrayAdapter.add(wNum);
                            }


                            // Same handling for the other-type number.
                            if (oNum == "null") {
                                arrayAdapter.remove(oNum);
                            } else {
                                if (oNum.startsWith("+")) {
                                    oNum = oNum.replace("+", "00");
                                    oNum = oNum.replace(" ", "");

                                } else {
                                    oNum = oNum.replace(" ", "");
                                }
                                    arrayAdapter.add(oNum);
                                }



                                builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                // Picking an entry copies it into the edit text, the preview and
                                // tx, and sets the flag. makecall later reads the edit text, not
                                // tx.
                                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String strName = arrayAdapter.getItem(which);

                                        eText.setText(strName); //when contact number is choose this line set the number to text view
                                        numberText.setText(strName);
                                        tx = strName;


                                        // The first matching prefix wins. For example "0097150123"
                                        // skips "0091" and matches "00971", giving the UAE flag. A
                                        // number with none of these prefixes leaves the earlier
                                        // flag in place.
                                        if (strName.startsWith("0091")) {

                                            Iv.setImageResource(R.drawable.india_flag);

                                        } else if (strName.startsWith("00971")) {

                                            Iv.setImageResource(R.drawable.uae_flag);

                                        } else if (strName.startsWith("00971")) {

                                            Iv.setImageResource(R.drawable.uae_flag);

                                        } else if (strName.startsWith("00880")) {

                                            Iv.setImageResource(R.drawable.bangladesh_flag);

                                        } else if (strName.startsWith("0092")){

                                            Iv.setImageResource(R.drawable.pakistan_flag);

                                        } else if (strName.startsWith("0094")) {

                                            Iv.setImageResource(R.drawable.srilanka_flag);
                                        }

                                    }
                                });
                                // Shown even when the contact has no phone numbers, in which case
                                // it lists nothing and only cancel is useful.
                                builderSingle.show();
                            }
                            // Closes the contact cursor; the phone cursor was already closed after
                            // its loop.
                            c.close();
                        }
                    }

                    /**
                     * Asks for confirmation instead of leaving at once. finish runs only on "Yes";
                     * "No" just dismisses the dialog.
                     */
                    @Override
                    public void onBackPressed() {
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Exit Application")
                                .setMessage("Are you sure you want to exit?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }

                                })
                                .setNegativeButton("No", null)
                                .show();

                    }


                    /**
                     * Both branches are empty. A newly granted permission only takes effect when
                     * the user taps the call or contacts button again.
                     */
                    @Override
                    public void onRequestPermissionsResult ( int requestCode, @NonNull String[] permissions,
                    @NonNull int[] grantResults){

                        switch (requestCode) {
                            case CALL_REQUEST_CODE: {
                                // If request is cancelled, the result arrays are empty.
                                if (grantResults.length > 0
                                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                                } else {

                                }
                                return;
                            }
                            case CONTACT_REQUEST_CODE: {
                                // If request is cancelled, the result arrays are empty.
                                if (grantResults.length > 0
                                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                                } else {

                                }
                                return;
                            }
                        }
                    }


                    /**
                     * Reloads the preferences on every item. Items it handles return true;
                     * anything else is passed to the superclass.
                     */
                    @Override
                    public boolean onOptionsItemSelected (MenuItem item){
                        boolean onOptionsItemSelected = true;
                        loadPreferences();

                        int id = item.getItemId();
                        if (id == R.id.setting_main_id) {

                            Intent intent = new Intent(this, Preferences.class);
                            startActivity(intent);

                        } else if (id == R.id.shair_main_id) {

                            shareMainIntend = new Intent(Intent.ACTION_SEND);
                            shareMainIntend.setType("text/plain");
                            shareMainIntend.putExtra(Intent.EXTRA_SUBJECT, "Hello Card Dialer");
                            shareMainIntend.putExtra(Intent.EXTRA_TEXT, "This is great App, you should try it out");
                            startActivity(Intent.createChooser(shareMainIntend, "Share Via"));


                        } else if (id == R.id.about_us_main_id) {

                            Intent intent = new Intent(this, aboutUs_Page.class);
                            startActivity(intent);

                        } else if (id == R.id.rateus_main_id) {
                            try {
                                // Tries the store app's market: URI first. If no activity handles
                                // it, the ActivityNotFoundException leads to the store's web page
                                // instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talneren.hellocarddiallerdu&hl=en")));// OPEN IN DIRECTORY FOR MOBILE or other installed market.
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.talneren.hellocarddiallerdu&hl=en")));// OPEN IN DIRECTORY FOR WEB
                            }

                        } else

                        {
                            onOptionsItemSelected = super.onOptionsItemSelected(item);
                        }

                        return onOptionsItemSelected;
                    }




                    /**
                     * Each branch starts an external or in-app screen. Unmatched ids still close
                     * the drawer, and the method always returns true.
                     */
                    @Override
                    public boolean onNavigationItemSelected (MenuItem item){

                        int id = item.getItemId();
                        if (id == R.id.home_id) {

                            // Starts MainActivity again with a plain intent, without clearing the
                            // current instance.
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);

                        } else if (id == R.id.settings_id) {

                            Intent intent = new Intent(this, Preferences.class);
                            startActivity(intent);

                        }
                        else if (id == R.id.message_id) {

                            // Opens an SMS composer with a fixed recipient and a prefilled body;
                            // the user still has to send it.
                            final String Number="0097150000000";
                            Intent smsIntent = new Intent(Intent.ACTION_VIEW);

                            smsIntent.setData(Uri.parse("sms:"+ Number));


                            smsIntent.putExtra("sms_body","Hello Dialer:");
                            startActivity(smsIntent);


                        }

                

                        else if (id == R.id.facebook_id) {
                            Intent facebookintent = OpenFacebookIntent(this);
                            startActivity(facebookintent);

                        }
                        else if (id == R.id.twitter_id) {
                            Intent twitterintent = OpenTwitterIntent(this);
                            startActivity(twitterintent);

                        }

                        // Closes the drawer after any item, then refreshes the code in case the
                        // user came back from settings.
                        drawerLayout.closeDrawer(GravityCompat.START);
                        loadPreferences();
                        return true;

                }



                /**
                 * The watcher is created inside the click listener, so the preview starts only
                 * after the first tap. Each later tap adds another watcher, and they all write the
                 * same text.
                 */
                public void editTextLisener()
                {
                    eText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            TextWatcher previewTextWatcher = new TextWatcher() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Reads the field rather than s; both hold the same text after
                                    // a change.
                                    String text = eText.getText().toString();
                                    numberText.setText(text);
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count,
                                                              int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before,
                                                          int count) {
                                }
                            };
                            eText.addTextChangedListener(previewTextWatcher);

                        }
                    });
                }

                /**
                 * Reads "user_name" from the default preferences. Example: "1234" gives hellocode
                 * "1234#" while tview shows "1234". Unset gives "#" and an empty tview.
                 */
                public void loadPreferences(){

                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    hellocode = settings.getString("user_name", "");

                    hellocode=hellocode+"#";
                    tview.setText(settings.getString("user_name", ""));

                }
    public static Intent OpenFacebookIntent(Context context) {
        Intent facebookintent; // implemented a method to open application and in absence open the webview

        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            facebookintent=new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000"));
        } catch (Exception e) {
            facebookintent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.profile"));
        }
        return facebookintent;
    }

    /**
     * Same check for the Twitter app. A missing package leads to the web profile URL.
     */
    public static Intent OpenTwitterIntent(Context context) {
        Intent twitterintent;
        try {
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            twitterintent=new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=000000000000000000"));
        } catch (Exception e) {

            twitterintent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleDialer"));
        }
        return twitterintent;

    }
            //implementation for add favourite number and name
            public void favourite(View view)
            {
                // Uses the current field text and the last picked contact name. The first pass
                // fills the first null slot; the second pass fills the first slot still holding
                // "". When all three are filled, nothing is stored.
                tx = eText.getText().toString();

                if(fav1==null){

                    SharedPreferences sprefs = getSharedPreferences("UserInfo", MODE_PRIVATE);

                    SharedPreferences.Editor editor = sprefs.edit();

                    editor.putString("userdata1", tx.toString());

                    editor.putString("username1", name.toString());

                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so the getString reads just below see the new values.
                    editor.apply();

                    fav1 = sprefs.getString("userdata1", "");
                    favname1 = sprefs.getString("username1", "");
                    ftx1.setText(favname1+" "+fav1);

                }
                else if(fav2==null){
                    SharedPreferences sprefs = getSharedPreferences("UserInfo", MODE_PRIVATE);

                    SharedPreferences.Editor editor = sprefs.edit();

                    editor.putString("userdata2", tx.toString());

                    editor.putString("username2", name.toString());

                    editor.apply();

                    fav2 = sprefs.getString("userdata2", "");
                    favname2 = sprefs.getString("username2", "");
                    ftx2.setText(favname2+" "+fav2);

                }
                else if(fav3==null){
                    SharedPreferences sprefs = getSharedPreferences("UserInfo", MODE_PRIVATE);

                    SharedPreferences.Editor editor = sprefs.edit();

                    editor.putString("userdata3", tx.toString());

                    editor.putString("username3", name.toString());

                    editor.apply();

                    fav3 = sprefs.getString("userdata3", "");
                    favname3 = sprefs.getString("username3", "");
                    ftx3.setText(favname3+" "+fav3);

                }

                // Second pass: slots loaded or cleared as "" are filled in order 1, 2, 3, and each
                // writes both the number key and the name key.
                if("".equals(fav1)){
                    SharedPreferences sprefs = getSharedPreferences("UserInfo", MODE_PRIVATE);

                    SharedPreferences.Editor editor = sprefs.edit();

                    editor.putString("userdata1", tx.toString());

                    editor.putString("username1", name.toString());

                    editor.apply();

                    fav1 = sprefs.getString("userdata1", "");
                    favname1 = sprefs.getString("username1", "");
                    ftx1.setText(favname1+" "+fav1);

                }
                else if("".equals(fav2)){
                    SharedPreferences sprefs = getSharedPreferences("UserInfo", MODE_PRIVATE);

                    SharedPreferences.Editor editor = sprefs.edit();

                    editor.putString("userdata2", tx.toString());

                    editor.putString("username2", name.toString());

                    editor.apply();

                    fav2 = sprefs.getString("userdata2", "");
                    favname2 = sprefs.getString("username2", "");
                    ftx2.setText(favname2+" "+fav2);

                }
                else if("".equals(fav3)){
                    SharedPreferences sprefs = getSharedPreferences("UserInfo", MODE_PRIVATE);

                    SharedPreferences.Editor editor = sprefs.edit();

                    editor.putString("userdata3", tx.toString());

                    editor.putString("username3", name.toString());

                    editor.apply();

                    fav3 = sprefs.getString("userdata3", "");
                    favname3 = sprefs.getString("username3", "");
                    ftx3.setText(favname3+" "+fav3);

                }


            }

            /**
             * Passing null to putString removes the keys. The getString calls then return the
             * default "", so fav1 and the label become empty.
             */
            public void Delete1(View view)
            {
                SharedPreferences sprefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sprefs.edit();
                editor.putString("userdata1", null);
                editor.putString("username1", null);
                editor.apply();
                fav1 = sprefs.getString("userdata1", "");
                favname1 = sprefs.getString("username1", "");
                ftx1.setText(fav1);
            }

            /**
             * Stores "" instead of removing the keys. Reading back gives the same empty slot that
             * Delete1 leaves.
             */
            public void Delete2(View view)
            {
                SharedPreferences sprefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sprefs.edit();
                editor.putString("userdata2", "");
                editor.putString("username2", "");
                editor.apply();
                fav2 = sprefs.getString("userdata2", "");
                favname2 = sprefs.getString("username2", "");
                ftx2.setText(fav2);
            }
            /**
             * Same clearing for the third slot.
             */
            public void Delete3(View view)
            {
                SharedPreferences sprefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sprefs.edit();
                editor.putString("userdata3", "");
                editor.putString("username3", "");
                editor.apply();
                fav3 = sprefs.getString("userdata3", "");
                favname3 = sprefs.getString("username3", "");
                ftx3.setText(fav3);
            }

            /**
             * Loads slot 1 into tx, the edit text and the preview, and sets the flag. It does not
             * dial; makecall does that from the edit text.
             */
            public void Callfav1(View view)
            {
                if (fav1 == null) {

                    Toast.makeText(MainActivity.this, "No Number Saved...", Toast.LENGTH_LONG).show();

                } else {

                    tx = fav1;
                    eText.setText(fav1); //when contact number is choose this line set the number to text view
                    numberText.setText(fav1);



                    // Same prefix-to-flag rule as the contact dialog, with the first match
                    // winning.
                    if (fav1.startsWith("0091")) {

                        Iv.setImageResource(R.drawable.india_flag);

                    } else if (fav1.startsWith("00971")) {

                        Iv.setImageResource(R.drawable.uae_flag);

                    } else if (fav1.startsWith("00971")) {

                        Iv.setImageResource(R.drawable.uae_flag);

                    }else if (fav1.startsWith("00880")) {

                        Iv.setImageResource(R.drawable.bangladesh_flag);

                    }
                    else if (fav1.startsWith("0092")){

                        Iv.setImageResource(R.drawable.pakistan_flag);

                    }
                    else if (fav1.startsWith("0094")) {

                        Iv.setImageResource(R.drawable.srilanka_flag);
                    }

                }
                // An empty slot has just set blank text through the else branch above, then shows
                // this toast.
                if ("".equals(fav1)) {

                    Toast.makeText(MainActivity.this, "No Number Saved...", Toast.LENGTH_LONG).show();

                }

            }

        /**
         * Same as Callfav1, for slot 2.
         */
        public void Callfav2(View view)
        {
            if (fav2 == null) {

                Toast.makeText(MainActivity.this, "No Number Saved...", Toast.LENGTH_LONG).show();

            } else {

                tx = fav2;
                eText.setText(fav2); //when contact number is choose this line set the number to text view
                numberText.setText(fav2);


                // First matching prefix picks the flag; no match keeps the current image.
                if (fav2.startsWith("0091")) {

                    Iv.setImageResource(R.drawable.india_flag);

                } else if (fav2.startsWith("00971")) {

                    Iv.setImageResource(R.drawable.uae_flag);

                } else if (fav2.startsWith("00971")) {

                    Iv.setImageResource(R.drawable.uae_flag);

                }else if (fav2.startsWith("00880")) {

                    Iv.setImageResource(R.drawable.bangladesh_flag);

                }
                else if (fav2.startsWith("0092")){

                    Iv.setImageResource(R.drawable.pakistan_flag);

                }
                else if (fav2.startsWith("0094")) {

                    Iv.setImageResource(R.drawable.srilanka_flag);
                }

            }

            // Toast for an empty second slot.
            if ("".equals(fav2)) {

                Toast.makeText(MainActivity.this, "No Number Saved...", Toast.LENGTH_LONG).show();

            }

        }

        /**
         * Same as Callfav1, for slot 3.
         */
        public void Callfav3(View view)
        {
            if(fav3 == null){

                Toast.makeText(MainActivity.this, "No Number Saved...", Toast.LENGTH_LONG).show();

            }
            else {
                tx = fav3;
                eText.setText(fav3); //when contact number is choose this line set the number to text view
                numberText.setText(fav3);


                if (fav3.startsWith("0091")) {

                    Iv.setImageResource(R.drawable.india_flag);

                } else if (fav3.startsWith("00971")) {

                    Iv.setImageResource(R.drawable.uae_flag);

                } else if (fav3.startsWith("00971")) {

                    Iv.setImageResource(R.drawable.uae_flag);

                }else if (fav3.startsWith("00880")) {

                    Iv.setImageResource(R.drawable.bangladesh_flag);

                }
                else if (fav3.startsWith("0092")){

                    Iv.setImageResource(R.drawable.pakistan_flag);

                }
                else if (fav3.startsWith("0094")) {

                    Iv.setImageResource(R.drawable.srilanka_flag);
                }

            }
            // Toast for an empty third slot.
            if ("".equals(fav3)) {

                Toast.makeText(MainActivity.this, "No Number Saved...", Toast.LENGTH_LONG).show();

            }

        }



    }
