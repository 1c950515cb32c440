package com.alibaba.fastjson2.reader;

import com.torrirex.datamodule.bean.SysLocalContacts;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * The app's per-row steps over query results (not fastjson2's: its callers name them so).
 * Kind 2: one of the phone's contacts read for a check on the server; the paging cursor moves to
 * its local id, and its number joins the batch unless an earlier row gave it already.
 */
public final class ContactBatchCollector implements Consumer<Object> {
    public final List seen;
    public final List batch;
    public final AtomicLong cursor;
    public final int kind;

    public ContactBatchCollector(List seen, List batch, AtomicLong cursor, int kind) {
        this.seen = seen;
        this.batch = batch;
        this.cursor = cursor;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        SysLocalContacts contact = (SysLocalContacts) obj;
        cursor.set(Math.max(cursor.get(), contact.getLocalId()));
        if (contact.getNumber() == null) {
            return;
        }
        String address = contact.getNumber().getAddress();
        if (address != null && !seen.contains(address)) {
            seen.add(address);
            batch.add(address);
        }
    }
}
