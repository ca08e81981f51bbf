/*
 * Serves a fixed table of display names and numbers through Robolectric's content resolver under
 * the contacts authority, so code that queries contacts reads the rows a test supplied. fill
 * stores the rows in a static field and registers the provider, and query copies them into a
 * two-column cursor.
 */
package com.miterel.jzl;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/** The host's phone book for tests: rows of name and number behind the contacts provider. */
public class PhoneBook extends ContentProvider {
    /**
     * Shared by every instance and replaced by each fill call; fill must come before the first
     * query.
     */
    private static String[][] rows;

    /** Puts these contacts (name, number) in the phone book. */
    public static void fill(String[]... contacts) {
        rows = contacts;
        // Registration follows the assignment, so the provider can serve the new rows from its
        // first query.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    public boolean onCreate() {
        return true;
    }

    /**
     * Ignores the URI, projection, selection and sort order: each query returns every stored row,
     * in fill order, as name then number.
     */
    public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER});
        for (String[] row : rows) {
            c.addRow(row);
        }
        return c;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String where, String[] args) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String where, String[] args) {
        return 0;
    }
}
