package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android's Contacts provider, which Robolectric does not have. Tests register it
 * for ContactsContract.AUTHORITY with Robolectric.setupContentProvider. It keeps in memory the
 * rows inserted on Contacts.CONTENT_URI (a DISPLAY_NAME) and on Phone.CONTENT_URI (CONTACT_ID,
 * TYPE, NUMBER), and answers the two queries MainActivity makes: a contact's URI, and
 * Phone.CONTENT_URI with "contact_id=?".
 */
public class ContactsProvider extends ContentProvider {

    private final List<ContentValues> contacts = new ArrayList<>();
    private final List<ContentValues> phones = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = uri.equals(Phone.CONTENT_URI) ? phones : contacts;
        rows.add(values);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (uri.equals(Phone.CONTENT_URI)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.TYPE, Phone.NUMBER});
            // Only selectionArgs[0] is read, as the contact id. The projection, selection and sort
            // order are ignored, whereas the real provider applies them.
            for (ContentValues phone : phonesOf(selectionArgs[0])) {
                cursor.addRow(new Object[]{phone.get(Phone.TYPE), phone.get(Phone.NUMBER)});
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(
                new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
        int id = (int) ContentUris.parseId(uri);
        if (id >= 1 && id <= contacts.size()) {
            String contactId = String.valueOf(id);
            cursor.addRow(new Object[]{id, contacts.get(id - 1).get(Contacts.DISPLAY_NAME),
                    phonesOf(contactId).isEmpty() ? 0 : 1});
        }
        return cursor;
    }

    private List<ContentValues> phonesOf(String contactId) {
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues phone : phones) {
            if (contactId.equals(phone.getAsString(Phone.CONTACT_ID))) {
                rows.add(phone);
            }
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and reports zero rows, as update does, whereas the real provider removes
        // or changes matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
