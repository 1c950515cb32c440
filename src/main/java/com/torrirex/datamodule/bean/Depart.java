/*
 * Realm model for a department, with an ObjectId, an orgId, a parentOrgId and a name. Setters
 * return this for chaining. Every getter and setter routes through the realmGet$/realmSet$
 * accessors, so a proxy subclass that overrides them takes effect.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_DepartRealmProxyInterface;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class Depart extends RealmObject implements com_torrirex_datamodule_bean_DepartRealmProxyInterface {

    public Depart() {
        // Only a RealmObjectProxy instance gets its object context injected; a plain instance just
        // keeps its values in the fields below.
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    private ObjectId _id;
    private String orgId;
    private String parentOrgId;
    private String name;


    public ObjectId get_id() {
        return realmGet$_id();
    }

    public Depart set_id(ObjectId _id) {
        this.realmSet$_id(_id);
        return this;
    }

    public String getOrgId() {
        return realmGet$orgId();
    }

    public Depart setOrgId(String orgId) {
        this.realmSet$orgId(orgId);
        return this;
    }

    public String getParentOrgId() {
        return realmGet$parentOrgId();
    }

    public Depart setParentOrgId(String parentOrgId) {
        this.realmSet$parentOrgId(parentOrgId);
        return this;
    }

    public String getName() {
        return realmGet$name();
    }

    public Depart setName(String name) {
        this.realmSet$name(name);
        return this;
    }

    /**
     * Reads realmGet$_id directly instead of calling get_id, with the same result. It throws
     * NullPointerException when no _id has been set.
     */
    public String getPrimaryKey() {
        return realmGet$_id().toString();
    }


    /**
     * The accessors from here on read and write the plain fields directly.
     */
    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$orgId() {
        return orgId;
    }

    @Override
    public String realmGet$parentOrgId() {
        return parentOrgId;
    }

    @Override
    public void realmSet$_id(ObjectId id) {
        this._id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$orgId(String orgId) {
        this.orgId = orgId;
    }

    @Override
    public void realmSet$parentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }
}
