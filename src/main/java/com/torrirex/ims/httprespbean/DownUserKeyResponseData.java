/*
 * Holds twelve strings returned for a user key download, including two pub/pri pairs, two
 * certificates, caType and caUrl. Each field has a getter and a setter that returns the object for
 * chaining, and all start null.
 */
package com.torrirex.ims.httprespbean;

public class DownUserKeyResponseData {

    /**
     * Because the name starts with a lowercase letter followed by an uppercase one, the accessors
     * are getuPub, getuPri, setuPub and setuPri, with a lowercase u after get and set.
     */
    private String uPub;

    private String uPri;
    private String basePub;
    private String basePri;

    private String enlovep;

    private String signCert;

    private String encCert;

    private String caType;

    private String caUrl;

    private String dbKey;

    /**
     * Kept as a plain string rather than a date type, so any parsing is up to the caller.
     */
    private String uploadDate;

    private String random;

    public String getBasePri() {
        return basePri;
    }

    public String getBasePub() {
        return basePub;
    }

    public String getCaType() {
        return caType;
    }

    public String getCaUrl() {
        return caUrl;
    }

    public String getDbKey() {
        return dbKey;
    }

    public String getEncCert() {
        return encCert;
    }

    public String getEnlovep() {
        return enlovep;
    }

    public String getRandom() {
        return random;
    }

    public String getSignCert() {
        return signCert;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public String getuPri() {
        return uPri;
    }

    public String getuPub() {
        return uPub;
    }

    public DownUserKeyResponseData setBasePri(String basePri) {
        this.basePri = basePri;
        return this;
    }

    public DownUserKeyResponseData setBasePub(String basePub) {
        this.basePub = basePub;
        return this;
    }

    public DownUserKeyResponseData setCaType(String caType) {
        this.caType = caType;
        return this;
    }

    public DownUserKeyResponseData setCaUrl(String caUrl) {
        this.caUrl = caUrl;
        return this;
    }

    public DownUserKeyResponseData setDbKey(String dbKey) {
        this.dbKey = dbKey;
        return this;
    }

    public DownUserKeyResponseData setEncCert(String encCert) {
        this.encCert = encCert;
        return this;
    }

    public DownUserKeyResponseData setEnlovep(String enlovep) {
        this.enlovep = enlovep;
        return this;
    }

    public DownUserKeyResponseData setRandom(String random) {
        this.random = random;
        return this;
    }

    public DownUserKeyResponseData setSignCert(String signCert) {
        this.signCert = signCert;
        return this;
    }

    public DownUserKeyResponseData setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
        return this;
    }

    public DownUserKeyResponseData setuPri(String uPri) {
        this.uPri = uPri;
        return this;
    }

    public DownUserKeyResponseData setuPub(String uPub) {
        this.uPub = uPub;
        return this;
    }

    @Override
    public String toString() {
        return "DownUserKeyResponseData{" +
                "uPub='" + uPub + '\'' +
                ", uPri='" + uPri + '\'' +
                ", basePub='" + basePub + '\'' +
                ", basePri='" + basePri + '\'' +
                ", enlovep='" + enlovep + '\'' +
                ", signCert='" + signCert + '\'' +
                ", encCert='" + encCert + '\'' +
                ", caType='" + caType + '\'' +
                ", caUrl='" + caUrl + '\'' +
                ", dbKey='" + dbKey + '\'' +
                '}';
    }
}
