package app.contact.sync;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts for the tests: the device's contacts provider, its phone rows (contact id,
 * number, lookup key, name, photo id, last update) answered for any projection in that order;
 * a "number like ?" selection keeps the rows whose number ends with the argument.
 */
public class PhoneContacts extends ReadOnlyProvider {
    static final List<Object[]> rows = new ArrayList<>();

    /** Installs the provider with these (name, number) pairs as the phone's contacts. */
    public static void install(String... nameNumber) {
        rows.clear();
        for (int i = 0; i + 1 < nameNumber.length; i += 2) {
            rows.add(new Object[]{i / 2 + 1, nameNumber[i + 1], "lookup" + i, nameNumber[i], 0L, System.currentTimeMillis()});
        }
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            if (selection != null && selection.contains("like") && !((String) row[1]).endsWith(args[0].replace("%", ""))) {
                continue;
            }
            Object[] values = new Object[projection.length];
            System.arraycopy(row, 0, values, 0, Math.min(row.length, projection.length));
            cursor.addRow(values);
        }
        return cursor;
    }
}
