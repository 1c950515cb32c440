/*
 * Realm model for an operation log entry that holds a title, content, a date, a sequence index and
 * an ObjectId. Setters return this so calls can be chained. Every public getter and setter goes
 * through a realmGet$/realmSet$ accessor from the proxy interface, so a proxy subclass that
 * overrides those accessors is used in place of the plain fields.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_DbOptLogsRealmProxyInterface;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class DbOptLogs extends RealmObject implements com_torrirex_datamodule_bean_DbOptLogsRealmProxyInterface {

    private String logTitle;
    private String logContent;
    private ObjectId _id;
    private Date date;
    private long seqIndex;

    /**
     * Only a RealmObjectProxy instance gets its object context injected; a plain instance skips
     * this and keeps its values in the fields.
     */
    public DbOptLogs() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public ObjectId get_id() {
        return realmGet$_id();
    }

    public long getSeqIndex() {
        return realmGet$seqIndex();
    }

    public DbOptLogs setSeqIndex(long seqIndex) {
        realmSet$seqIndex(seqIndex);
        return this;
    }

    public DbOptLogs set_id(ObjectId id) {
        realmSet$_id(id);
        return this;
    }

    public String getLogTitle() {
        return realmGet$logTitle();
    }

    public DbOptLogs setLogTitle(String logTitle) {
        realmSet$logTitle(logTitle);
        return this;
    }

    public String getLogContent() {
        return realmGet$logContent();
    }

    public DbOptLogs setLogContent(String logContent) {
        realmSet$logContent(logContent);
        return this;
    }

    public Date getDate() {
        return realmGet$date();
    }

    public DbOptLogs setDate(Date date) {
        realmSet$date(date);
        return this;
    }

    /**
     * Built from the ObjectId's string form, so _id must be set first; with a null _id this throws
     * NullPointerException.
     */
    public String getPrimaryKey() {
        return get_id().toString();
    }

    /**
     * The accessors from here on read and write the plain fields directly.
     */
    @Override
    public ObjectId realmGet$_id() {
        return this._id;
    }

    @Override
    public Date realmGet$date() {
        return this.date;
    }

    @Override
    public String realmGet$logContent() {
        return this.logContent;
    }

    @Override
    public String realmGet$logTitle() {
        return this.logTitle;
    }

    @Override
    public long realmGet$seqIndex() {
        return this.seqIndex;
    }

    @Override
    public void realmSet$_id(ObjectId id) {
        this._id = id;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$logContent(String logContent) {
        this.logContent = logContent;
    }

    @Override
    public void realmSet$logTitle(String logTitle) {
        this.logTitle = logTitle;
    }

    @Override
    public void realmSet$seqIndex(long seqIndex) {
        this.seqIndex = seqIndex;
    }
}
