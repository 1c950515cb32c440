/*
 * Turns ContactRecord values into Realm SysLocalContacts objects, each linked to an ImsContacts
 * entry with the same phone address when one exists, and gathers their primary keys.
 */
package app.contact.sync;

import realmutil.RealmQueryHelper;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.datamodule.bean.SysLocalContacts;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import resources.AppResources;

public class ContactMapper {

    /**
     * Needs an open write transaction on realm, as toPrimaryKeys provides; the tint index is
     * random in 0 to tintCount minus one.
     */
    public static SysLocalContacts toLocalContacts(Realm realm, ContactRecord contact){
        SysLocalContacts contacts = RealmQueryHelper.createObject(realm, SysLocalContacts.class)
                .setRandTintIndex(AppResources.random.nextInt(AppResources.tintCount));
        PhoneNumber number = RealmQueryHelper.createObject(realm, PhoneNumber.class);
        number.setAddress(contact.address).setSource(0);
        contacts.setNumber(number);
        contacts.setSyncSource(contact.syncSource);
        realm.checkIfValid();
        // The match requires source 1, while the new local number uses source 0; only the first
        // hit is linked.
        final RealmQuery<ImsContacts> tq = new RealmQuery<>(realm, ImsContacts.class);
        tq.equalTo("number.address", contact.address);
        tq.equalTo("number.source", 1);
        ImsContacts imc = tq.findFirst();
        if(imc != null){
            contacts.setLinkedMan(imc);
        }
        Date lastUpdate = new Date(contact.lastUpdate);
        contacts.setName(contact.name)
                .setLookupKey(contact.lookupKey)
                .setLastUpdate(lastUpdate)
                .setLocalId(contact.localId);
        return contacts;
    }

        public static List<String> toPrimaryKeys(Realm realm, List<ContactRecord> contacts) {

            // Null or empty input gives null, not an empty list.
            if((contacts == null) || (contacts.size() == 0)){
                return null;
            }

            final ArrayList<String> ids = new ArrayList<>();

            // True only when this method began the transaction and so must commit it.
            boolean wasTransactionOpen = false;
            if(!realm.isInTransaction()){
                realm.beginTransaction();
                wasTransactionOpen = true;
            }

            for(ContactRecord record : contacts) {
                final SysLocalContacts local = toLocalContacts(realm,record);
                ids.add(local.getPrimaryKey());
            }

            if(wasTransactionOpen){
                realm.commitTransaction();
            }

            // If the caller's transaction is no longer active, a new one is begun so the caller
            // still finds one open.
            if(!wasTransactionOpen && !realm.isInTransaction()){
                realm.beginTransaction();
            }

            return ids;
        }
}
