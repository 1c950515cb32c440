/*
 * Applies one imported ImsContacts entry to each SysLocalContacts passed to accept. When
 * forceUpdate is set, or when the stored ExtPubkey or SaltKey differs, it copies both keys onto
 * the local number and appends the local primary key to the shared updatedKeys list. It also
 * points the contact's linked record at the imported entry when the link is missing or refers to
 * another entry.
 */
package app.contact.sync;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.SysLocalContacts;

import java.util.List;
import java.util.function.Consumer;

import logging.Logger;

public final class ContactUpdater implements Consumer {
    public final boolean verbose;
    public final boolean forceUpdate;
    public final ImsContacts imsContact;
    /**
     * Owned by the caller; accept only appends to it and never clears it.
     */
    public final List updatedKeys;

    @Override
    public final void accept(Object obj) {
        boolean verbose = this.verbose;
        boolean forceUpdate = this.forceUpdate;
        ImsContacts importedClient = this.imsContact;
        List updateKeys = this.updatedKeys;
        SysLocalContacts contact = (SysLocalContacts) obj;
        if (verbose) {
            Logger.log("xctag927>>> \u904d\u5386\u8054\u7cfb\u4eba\uff01 \uff1a%s ", contact.toString());
        }
        if (forceUpdate || !importedClient.getNumber().getExtPubkey().equals(contact.getNumber().getExtPubkey()) || !importedClient.getNumber().getSaltKey().equals(contact.getNumber().getSaltKey())) {
            if (verbose) {
                Logger.log("xctag927>>> \u8981\u66f4\u65b0\u8054\u7cfb\u4eba\u4e86");
            }
            // The key is recorded before the copy, so a contact visited twice is added twice.
            updateKeys.add(contact.getPrimaryKey());
            contact.getNumber().setExtPubkey(importedClient.getNumber().getExtPubkey()).setSaltKey(importedClient.getNumber().getSaltKey());
        }
        // Relinking is independent of the key check, so a contact whose keys already match can
        // still be repointed.
        if (contact.getLinkedMan() == null || !contact.getLinkedMan().getPrimaryKey().equals(importedClient.getPrimaryKey())) {
            contact.setLinkedMan(importedClient);
        }
    }

    public ContactUpdater(boolean verbose, boolean forceUpdate, ImsContacts importedClient, List updateKeys) {
        this.verbose = verbose;
        this.forceUpdate = forceUpdate;
        this.imsContact = importedClient;
        this.updatedKeys = updateKeys;
    }
}
