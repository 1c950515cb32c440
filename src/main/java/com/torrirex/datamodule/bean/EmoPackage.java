/*
 * Realm model with a name, a sign string and an Integer download state, where the name serves as
 * the primary key. Setters return this for chaining, and all access goes through the
 * realmGet$/realmSet$ accessors.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_EmoPackageRealmProxyInterface;

import io.realm.internal.RealmObjectProxy;

public class EmoPackage extends RealmObject implements com_torrirex_datamodule_bean_EmoPackageRealmProxyInterface {

    /**
     * Only a RealmObjectProxy instance gets its object context injected.
     */
    public EmoPackage() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    private String name;
    private String sign;

    private Integer downloadState;

    public String getName() {
        return realmGet$name();
    }

    public EmoPackage setName(String name) {
        this.realmSet$name(name);
        return this;
    }

    public String getSign() {
        return realmGet$sign();
    }

    public EmoPackage setSign(String sign) {
        this.realmSet$sign(sign);
        return this;
    }

    /**
     * The stored Integer is unboxed here, so reading before any download state is set throws
     * NullPointerException.
     */
    public int getDownloadState() {
        return realmGet$downloadState();
    }

    public EmoPackage setDownloadState(int downloadState) {
        this.realmSet$downloadState(downloadState);
        return this;
    }

    /**
     * Returns the name itself, so two packages with the same name share a key, and a null name
     * gives a null key.
     */
    public String getPrimaryKey() {
        return realmGet$name();
    }

    @Override
    public Integer realmGet$downloadState() {
        return downloadState;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$sign() {
        return sign;
    }

    @Override
    public void realmSet$downloadState(Integer downloadState) {
        this.downloadState = downloadState;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sign(String sign) {
        this.sign = sign;
    }
}
