/*
 * Represents one contact as a Realm object. It holds a name, photo locations on the server and on
 * the device, company and department text, a job, a phone number object, pinyin sort fields and an
 * optional tint index. Each construction assigns a fresh ObjectId, so new instances get distinct
 * ids unless set_id replaces them. Besides the accessor pattern of the other beans, it carries an
 * isEmpty flag that EmptyObject sets to build placeholder contacts. getFinalLocalPhotoUrl chooses
 * which local image to use.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

@SuppressWarnings("all")
public class ImsContacts extends RealmObject
        implements com_torrirex_datamodule_bean_ImsContactsRealmProxyInterface {
    private ObjectId _id;
    private String name;
    private String photoUrl;    // Server photo Url
    private String photoLocalUri;
    private String photoLocalThumbUri;
    private String company;
    private String companyAndDepartTextInfo;
    private String job;
    private PhoneNumber number;
    /**
     * firstChar, simplePinyin and fullPinyin are stored strings only. Nothing here computes them
     * from name, so callers must fill them in.
     */
    private String firstChar;
    private String simplePinyin;
    private String fullPinyin;
    /**
     * Boxed Integer, so it can be null when no tint has been assigned, unlike the int fields in
     * the other beans.
     */
    private Integer randTintIndex;

    /**
     * Plain Java flag, read and written directly instead of through a realmGet$/realmSet$ pair
     * like every other field. It therefore does not pass through a proxy's accessors.
     */
    private boolean isEmpty;

    /**
     * Injects the proxy context first, then gives each new instance its own ObjectId and clears
     * the empty flag. EmptyObject relies on this state before it flips the flag.
     */
    public ImsContacts() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$_id(new ObjectId());
        isEmpty = false;
    }

    /**
     * Returns a new placeholder contact: a normal instance with a fresh id and every data field
     * null, marked with isEmpty true so callers can tell it from a real contact.
     */
    public static ImsContacts EmptyObject() {
        return new ImsContacts().setEmpty(true);
    }

    public String getCompany() {
        return realmGet$company();
    }

    public String getCompanyAndDepartTextInfo() {
        return realmGet$companyAndDepartTextInfo();
    }

    /**
     * Picks a local image: photoLocalUri if it is non-null, else photoLocalThumbUri, else null.
     * The server photoUrl is never consulted. For example, with photoLocalUri null and a thumbnail
     * path set, the thumbnail path is returned.
     */
    public String getFinalLocalPhotoUrl() {
        String url;
        if (realmGet$photoLocalUri() != null) {
            url = realmGet$photoLocalUri();
        } else if (realmGet$photoLocalThumbUri() != null) {
            url = realmGet$photoLocalThumbUri();
        } else {
            url = null;
        }
        return url;
    }

    public String getFirstChar() {
        return realmGet$firstChar();
    }

    public String getFullPinyin() {
        return realmGet$fullPinyin();
    }

    public String getJob() {
        return realmGet$job();
    }

    public String getName() {
        return realmGet$name();
    }

    public PhoneNumber getNumber() {
        return realmGet$number();
    }

    public String getPhotoLocalThumbUri() {
        return realmGet$photoLocalThumbUri();
    }

    public String getPhotoLocalUri() {
        return realmGet$photoLocalUri();
    }

    public String getPhotoUrl() {
        return realmGet$photoUrl();
    }

    /**
     * _id is set in the constructor, so this works on new instances. It throws
     * NullPointerException only if set_id(null) was called.
     */
    public String getPrimaryKey() {
        return get_id().toString();
    }

    public Integer getRandTintIndex() {
        return realmGet$randTintIndex();
    }

    public String getSimplePinyin() {
        return realmGet$simplePinyin();
    }

    public ObjectId get_id() {
        return realmGet$_id();
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public ImsContacts setCompany(String company) {
        realmSet$company(company);
        return this;
    }

    public ImsContacts setCompanyAndDepartTextInfo(String companyAndDepartTextInfo) {
        realmSet$companyAndDepartTextInfo(companyAndDepartTextInfo);
        return this;
    }

    /**
     * Only changes the in-memory flag and returns this, which lets EmptyObject chain it directly
     * after the constructor.
     */
    public ImsContacts setEmpty(boolean empty) {
        isEmpty = empty;
        return this;
    }

    public ImsContacts setFirstChar(String firstChar) {
        realmSet$firstChar(firstChar);
        return this;
    }

    public ImsContacts setFullPinyin(String fullPinyin) {
        realmSet$fullPinyin(fullPinyin);
        return this;
    }

    public ImsContacts setJob(String job) {
        realmSet$job(job);
        return this;
    }

    public ImsContacts setName(String name) {
        realmSet$name(name);
        return this;
    }

    public ImsContacts setNumber(PhoneNumber number) {
        realmSet$number(number);
        return this;
    }

    public ImsContacts setPhotoLocalThumbUri(String photoLocalThumbUri) {
        realmSet$photoLocalThumbUri(photoLocalThumbUri);
        return this;
    }

    public ImsContacts setPhotoLocalUri(String photoLocalUri) {
        realmSet$photoLocalUri(photoLocalUri);
        return this;
    }

    public ImsContacts setPhotoUrl(String photoUrl) {
        realmSet$photoUrl(photoUrl);
        return this;
    }

    public ImsContacts setRandTintIndex(Integer randTintIndex) {
        realmSet$randTintIndex(randTintIndex);
        return this;
    }

    public ImsContacts setSimplePinyin(String simplePinyin) {
        realmSet$simplePinyin(simplePinyin);
        return this;
    }

    public ImsContacts set_id(ObjectId _id) {
        realmSet$_id(_id);
        return this;
    }

    /**
     * Includes isEmpty alongside the accessor-read fields, so placeholder contacts can be told
     * apart in the output.
     */
    @Override
    public String toString() {
        return "ImsContacts{" +
                "_id=" + realmGet$_id() +
                ", name='" + realmGet$name() + '\'' +
                ", photoUrl='" + realmGet$photoUrl() + '\'' +
                ", photoLocalUri='" + realmGet$photoLocalUri() + '\'' +
                ", photoLocalThumbUri='" + realmGet$photoLocalThumbUri() + '\'' +
                ", company='" + realmGet$company() + '\'' +
                ", companyAndDepartTextInfo='" + realmGet$companyAndDepartTextInfo() + '\'' +
                ", job='" + realmGet$job() + '\'' +
                ", number=" + realmGet$number() +
                ", firstChar='" + realmGet$firstChar() + '\'' +
                ", simplePinyin='" + realmGet$simplePinyin() + '\'' +
                ", fullPinyin='" + realmGet$fullPinyin() + '\'' +
                ", randTintIndex=" + realmGet$randTintIndex() +
                ", isEmpty=" + isEmpty +
                '}';
    }

    /**
     * Accessor pair as in the other beans: plain field access that a Realm proxy subclass can
     * override.
     */
    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$company() {
        return company;
    }

    @Override
    public String realmGet$companyAndDepartTextInfo() {
        return companyAndDepartTextInfo;
    }

    @Override
    public String realmGet$firstChar() {
        return firstChar;
    }

    @Override
    public String realmGet$fullPinyin() {
        return fullPinyin;
    }

    @Override
    public String realmGet$job() {
        return job;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public PhoneNumber realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$photoLocalThumbUri() {
        return photoLocalThumbUri;
    }

    @Override
    public String realmGet$photoLocalUri() {
        return photoLocalUri;
    }

    @Override
    public String realmGet$photoUrl() {
        return photoUrl;
    }

    @Override
    public Integer realmGet$randTintIndex() {
        return randTintIndex;
    }

    @Override
    public String realmGet$simplePinyin() {
        return simplePinyin;
    }

    @Override
    public void realmSet$_id(ObjectId _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
    }

    @Override
    public void realmSet$companyAndDepartTextInfo(String companyAndDepartTextInfo) {
        this.companyAndDepartTextInfo = companyAndDepartTextInfo;
    }

    @Override
    public void realmSet$firstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    @Override
    public void realmSet$fullPinyin(String fullPinyin) {
        this.fullPinyin = fullPinyin;
    }

    @Override
    public void realmSet$job(String job) {
        this.job = job;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(PhoneNumber number) {
        this.number = number;
    }

    @Override
    public void realmSet$photoLocalThumbUri(String photoLocalThumbUri) {
        this.photoLocalThumbUri = photoLocalThumbUri;
    }

    @Override
    public void realmSet$photoLocalUri(String photoLocalUri) {
        this.photoLocalUri = photoLocalUri;
    }

    @Override
    public void realmSet$photoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public void realmSet$randTintIndex(Integer randTintIndex) {
        this.randTintIndex = randTintIndex;
    }

    @Override
    public void realmSet$simplePinyin(String simplePinyin) {
        this.simplePinyin = simplePinyin;
    }
}
