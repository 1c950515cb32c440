/*
 * Reads the device address book when subscribed and sends the results to the emitter as Pair
 * values tagged by an integer. Deleted raw contacts go first, in one batch tagged 3. Phone rows
 * matching a selection from RealmExecutor then become ContactRecord objects, sent in pages tagged
 * 1 when that selection is non-null and 2 otherwise. A missing cursor or zero phone rows yields a
 * single Pair(0, null), and each of these paths ends with onComplete.
 */
package app.contact.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Pair;

import com.alibaba.fastjson2.reader.RealmQueries;
import com.bumptech.glide.manager.RealmExecutor;

import java.util.ArrayList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.support.PhoneNumberFormatter;

public final class ContactLoader implements ObservableOnSubscribe {
    public final Context context;
    public final ContentResolver resolver;
    /**
     * Zero or below never equals the batch size after an add, so every row then goes out in the
     * final batch.
     */
    public final int pageSize;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Context context = this.context;
        ContentResolver resolver = this.resolver;
        int pageSize = this.pageSize;
        PhoneNumberFormatter formatter = new PhoneNumberFormatter(context);
        // Selection and arguments for the phone query; a null selection reads all phone rows.
        Pair<String, String[]> mobileSelector = (Pair) RealmExecutor.getInstance().execute(RealmQueries.PHONE_CONTACTS_SELECTION, false);
        // Column order fixes the indices read below, 0 through 5.
        String[] projection = {"contact_id", "data1", "lookup", "display_name", "photo_id", "contact_last_updated_timestamp"};
        Cursor deletedRawContacts = resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"}, "deleted = 1", null, null);
        if (deletedRawContacts != null) {
            ArrayList deletedBatch = new ArrayList();
            while (deletedRawContacts.moveToNext()) {
                long contactId = deletedRawContacts.getLong(0);
                // Only the raw contact row id is kept, in localId.
                ContactRecord deletedRecord = new ContactRecord(null, contactId, null, null, null, null, 0);
                deletedBatch.add(deletedRecord);
            }
            if (deletedBatch.size() > 0) {
                emitter.onNext(new Pair(3, deletedBatch));
            }
            deletedRawContacts.close();
        }
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, mobileSelector.first, mobileSelector.second, null);
        if (phones == null) {
            emitter.onNext(new Pair(0, null));
            emitter.onComplete();
            return;
        }
        boolean isFilteringContacts = mobileSelector.first != null;
        int phoneCount = phones.getCount();
        // Both halves of this test reduce to phoneCount > 0.
        if ((isFilteringContacts && phoneCount > 0) || (!isFilteringContacts && phoneCount > 0)) {
            ArrayList pageBatch = new ArrayList();
            while (phones.moveToNext()) {
                int localId = phones.getInt(0);
                String phoneNumber = phones.getString(1);
                String lookupKey = phones.getString(2);
                String displayName = phones.getString(3);
                long photoId = phones.getLong(4);
                long lastUpdateTs = phones.getLong(5);
                byte[] photoData = null;
                if (photoId > 0) {
                    // Photo bytes need a second query per row, made only for a positive photo id.
                    Cursor photos = resolver.query(ContactsContract.RawContactsEntity.CONTENT_URI, new String[]{"data15"}, "contact_id = ? and mimetype = ? and deleted = ?", new String[]{String.valueOf(localId), "vnd.android.cursor.item/photo", "0"}, null);
                    if (photos.moveToNext()) {
                        photoData = photos.getBlob(0);
                    }
                    photos.close();
                }
                ContactRecord contactRecord = new ContactRecord(lookupKey, (long) localId, displayName, formatter.normalize(phoneNumber), null, photoData, lastUpdateTs);
                contactRecord.syncSource = 0;
                pageBatch.add(contactRecord);
                // With pageSize 50 and 120 rows, two pages of 50 go out here and the last 20 go
                // out after the loop.
                if (pageBatch.size() == pageSize) {
                    // A copy is sent because pageBatch is cleared and reused next; the final batch
                    // is sent uncopied.
                    emitter.onNext(new Pair((isFilteringContacts && phoneCount > 0) ? 1 : 2, new ArrayList(pageBatch)));
                    pageBatch.clear();
                }

            }
            phones.close();
            if (pageBatch.size() > 0) {
                emitter.onNext(new Pair((isFilteringContacts && phoneCount > 0) ? 1 : 2, pageBatch));
            }
            emitter.onComplete();
        } else {
            phones.close();
            emitter.onNext(new Pair(0, null));
            emitter.onComplete();
        }
    }

    public ContactLoader(Context context, ContentResolver resolver, int pageSize) {
        this.context = context;
        this.resolver = resolver;
        this.pageSize = pageSize;
    }
}
