/*
 * Plain data holder for one user's phone forms, key and certificate strings, CA settings, a
 * database access key, a salt key and an SMS upload datestamp. Every field is a String that starts
 * null, because only the implicit no-argument constructor exists. Setters return this, so a full
 * record can be built in one chained expression, and toString prints the whole record.
 */
package com.torrirex.ims.fisecapi.bean;

public class UserKeyStoreBean {

    /**
     * plainPhone and protectedPhone are set independently, and nothing in this class keeps them
     * consistent with each other.
     */
    private String plainPhone;
    private String protectedPhone;
    /**
     * Several fields share a declaration line, but each still has its own getter and setter pair.
     */
    private String protectedIdPri,protectedUPri;
    private String UPub;

    /**
     * CA settings are stored as free-form strings, with no URL or type checking in this class.
     */
    private String caServerUrl;
    private String caType;
    private String rtcEnccert,rtcSigncert;
    private String rtcEncPub,rtcProtectedEncPri,rtcSignPub,rtcProtectedSignPri;
    private String dbAccessKey;
    private String saltKey;

    /**
     * Kept as a String rather than a date type, so its format is whatever the caller stores.
     */
    private String smsUploadDatestamp;


    public String getCaServerUrl() {
        return caServerUrl;
    }

    public String getCaType() {
        return caType;
    }

    public String getDbAccessKey() {
        return dbAccessKey;
    }

    public String getPlainPhone() {
        return plainPhone;
    }

    public String getProtectedIdPri() {
        return protectedIdPri;
    }

    public String getProtectedPhone() {
        return protectedPhone;
    }

    public String getProtectedUPri() {
        return protectedUPri;
    }

    public String getRtcEncPub() {
        return rtcEncPub;
    }

    public String getRtcEnccert() {
        return rtcEnccert;
    }

    public String getRtcProtectedEncPri() {
        return rtcProtectedEncPri;
    }

    public String getRtcProtectedSignPri() {
        return rtcProtectedSignPri;
    }

    public String getRtcSignPub() {
        return rtcSignPub;
    }

    public String getRtcSigncert() {
        return rtcSigncert;
    }

    public String getSaltKey() {
        return saltKey;
    }

    public String getSmsUploadDatestamp() {
        return smsUploadDatestamp;
    }

    /**
     * Accessor names mirror the field name exactly, capital U included, giving getUPub and
     * setUPub.
     */
    public String getUPub() {
        return UPub;
    }

    /**
     * Each setter assigns without validation and returns this; for example, new
     * UserKeyStoreBean().setCaType(t).setCaServerUrl(u) leaves every other field null.
     */
    public UserKeyStoreBean setCaServerUrl(String caServerUrl) {
        this.caServerUrl = caServerUrl;
        return this;
    }

    public UserKeyStoreBean setCaType(String caType) {
        this.caType = caType;
        return this;
    }

    public UserKeyStoreBean setDbAccessKey(String dbAccessKey) {
        this.dbAccessKey = dbAccessKey;
        return this;
    }

    public UserKeyStoreBean setPlainPhone(String plainPhone) {
        this.plainPhone = plainPhone;
        return this;
    }

    public UserKeyStoreBean setProtectedIdPri(String protectedIdPri) {
        this.protectedIdPri = protectedIdPri;
        return this;
    }

    public UserKeyStoreBean setProtectedPhone(String protectedPhone) {
        this.protectedPhone = protectedPhone;
        return this;
    }

    public UserKeyStoreBean setProtectedUPri(String protectedUPri) {
        this.protectedUPri = protectedUPri;
        return this;
    }

    public UserKeyStoreBean setRtcEncPub(String rtcEncPub) {
        this.rtcEncPub = rtcEncPub;
        return this;
    }

    public UserKeyStoreBean setRtcEnccert(String rtcEnccert) {
        this.rtcEnccert = rtcEnccert;
        return this;
    }

    public UserKeyStoreBean setRtcProtectedEncPri(String rtcProtectedEncPri) {
        this.rtcProtectedEncPri = rtcProtectedEncPri;
        return this;
    }

    public UserKeyStoreBean setRtcProtectedSignPri(String rtcProtectedSignPri) {
        this.rtcProtectedSignPri = rtcProtectedSignPri;
        return this;
    }

    public UserKeyStoreBean setRtcSignPub(String rtcSignPub) {
        this.rtcSignPub = rtcSignPub;
        return this;
    }

    public UserKeyStoreBean setRtcSigncert(String rtcSigncert) {
        this.rtcSigncert = rtcSigncert;
        return this;
    }

    public UserKeyStoreBean setSaltKey(String saltKey) {
        this.saltKey = saltKey;
        return this;
    }

    public UserKeyStoreBean setSmsUploadDatestamp(String smsUploadDatestamp) {
        this.smsUploadDatestamp = smsUploadDatestamp;
        return this;
    }

    public UserKeyStoreBean setUPub(String UPub) {
        this.UPub = UPub;
        return this;
    }

    @Override
    public String toString() {
        // Renders every field in declaration order, each wrapped in single quotes. A null field
        // prints as the text null inside the quotes, for example caType='null', so an unset field
        // can be told apart from an empty one, which shows as caType=''.
        return "UserKeyStoreBean{" +
                "plainPhone='" + plainPhone + '\'' +
                ", protectedPhone='" + protectedPhone + '\'' +
                ", protectedIdPri='" + protectedIdPri + '\'' +
                ", protectedUPri='" + protectedUPri + '\'' +
                ", UPub='" + UPub + '\'' +
                ", caServerUrl='" + caServerUrl + '\'' +
                ", caType='" + caType + '\'' +
                ", rtcEnccert='" + rtcEnccert + '\'' +
                ", rtcSigncert='" + rtcSigncert + '\'' +
                ", rtcEncPub='" + rtcEncPub + '\'' +
                ", rtcProtectedEncPri='" + rtcProtectedEncPri + '\'' +
                ", rtcSignPub='" + rtcSignPub + '\'' +
                ", rtcProtectedSignPri='" + rtcProtectedSignPri + '\'' +
                ", dbAccessKey='" + dbAccessKey + '\'' +
                ", saltKey='" + saltKey + '\'' +
                ", smsUploadDatestamp='" + smsUploadDatestamp + '\'' +
                '}';
    }
}
