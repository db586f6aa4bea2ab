package standin.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Stand-in for the phone's address book (the system's contacts provider, ContactsContract), which the
 * host doesn't have: raw contacts (RawContacts: _id, display_name) and their data rows (Data:
 * raw_contact_id, mimetype, data1) in an in-memory SQLite database. Inserts add rows; RawContacts and
 * CommonDataKinds.Phone (the data rows that are phone numbers) are queried with the caller's
 * projection, selection and order; nothing is updated or deleted. The start registers it under
 * ContactsContract.AUTHORITY and fills it with its `contact NAME PHONE` step.
 */
public class AddressBook extends ContentProvider {
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int RAW_CONTACTS = 1, DATA = 2, PHONES = 3;

    static {
        URIS.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        URIS.addURI(ContactsContract.AUTHORITY, "data", DATA);
        URIS.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        switch (URIS.match(uri)) {
            case RAW_CONTACTS:
                return "raw_contacts";
            case DATA:
            case PHONES:
                return "data";
            default:
                throw new IllegalArgumentException("not in the address book: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String table = table(uri);
        // Phone rows come from the data table alone, without the display name the contacts
        // provider joins into them.
        if (URIS.match(uri) == PHONES) {
            selection = DatabaseUtils.concatenateWhere(selection, ContactsContract.Data.MIMETYPE + " = ?");
            args = DatabaseUtils.appendSelectionArgs(args, new String[]{Phone.CONTENT_ITEM_TYPE});
        }
        return db.query(table, projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Throws, as delete below does; the contacts provider updates and deletes rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("update " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException("delete " + uri);
    }
}
