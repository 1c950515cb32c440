package app.contact.sync;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's SMS store for the tests ("sms"): the messages the system records as sent and as
 * received, as rows of _id, thread_id, address, date, body and read; "sms/sent" and "sms/inbox"
 * hold each box's rows, and a "body = ?" selection keeps the rows with that body.
 */
public class PhoneSms extends ReadOnlyProvider {
    static final List<Object[]> rows = new ArrayList<>();
    static final List<String> boxes = new ArrayList<>();

    /** Installs the provider with no messages. */
    public static void install() {
        rows.clear();
        boxes.clear();
        Robolectric.setupContentProvider(PhoneSms.class, "sms");
    }

    /** Records a sent message, as the system does once the SMS manager sent it. */
    public static void recordSent(String address, String body, int threadId) {
        record("sent", address, body, threadId, 1);
    }

    /** Records a received message, unread, as the phone does when the SMS arrives. */
    public static void recordReceived(String address, String body, int threadId) {
        record("inbox", address, body, threadId, 0);
    }

    private static void record(String box, String address, String body, int threadId, int read) {
        rows.add(new Object[]{rows.size() + 1L, threadId, address, System.currentTimeMillis(), body, read});
        boxes.add(box);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "thread_id", "address", "date", "body", "read"});
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = rows.get(i);
            if (boxes.get(i).equals(uri.getLastPathSegment()) && (selection == null || row[4].equals(args[0]))) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }
}
