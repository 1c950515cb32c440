/*
 * Holds two version records, one for beta and one for release, each a VersionInfo with version
 * code, names, texts, time, download link and update flags. Most setters return the object so
 * calls can be chained, and every field stays null or 0 until set.
 */
package com.torrirex.ims.httprespbean;

public class AppVersionResponseData {
    /**
     * forceUpdate and grayUpdate are stored as strings, so callers compare text rather than read a
     * boolean.
     */
    public static class VersionInfo{
        /**
         * versionCode is a primitive int, so an absent value reads as 0, not null.
         */
        private int versionCode;
        private String versionName;
        private String updateInfo;
        private String versionInfo;
        private String appTime;
        private String downloadUrl;

        private String forceUpdate ;
        private String grayUpdate ;
        private String testAccount;

        public String getAppTime() {
            return appTime;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public String getGrayUpdate() {
            return grayUpdate;
        }

        public String getTestAccount() {
            return testAccount;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionInfo() {
            return versionInfo;
        }

        public String getVersionName() {
            return versionName;
        }

        public VersionInfo setAppTime(String appTime) {
            this.appTime = appTime;
            return this;
        }

        public VersionInfo setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it must come last in a chain or stand alone.
         */
        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public VersionInfo setGrayUpdate(String grayUpdate) {
            this.grayUpdate = grayUpdate;
            return this;
        }

        public VersionInfo setTestAccount(String testAccount) {
            this.testAccount = testAccount;
            return this;
        }

        public VersionInfo setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
            return this;
        }

        public VersionInfo setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public VersionInfo setVersionInfo(String versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public VersionInfo setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        @Override
        public String toString() {
            return "VersionInfo{" +
                    "versionCode=" + versionCode +
                    ", versionName='" + versionName + '\'' +
                    ", updateInfo='" + updateInfo + '\'' +
                    ", versionInfo='" + versionInfo + '\'' +
                    ", appTime='" + appTime + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", grayUpdate='" + grayUpdate + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AppVersionResponseData{" +
                "beta=" + beta +
                ", release=" + release +
                '}';
    }

    /**
     * Either entry may be null if never set, so readers check before calling its getters.
     */
    private VersionInfo beta;
    private VersionInfo release;

    public VersionInfo getBeta() {
        return beta;
    }

    public VersionInfo getRelease() {
        return release;
    }

    public AppVersionResponseData setBeta(VersionInfo beta) {
        this.beta = beta;
        return this;
    }

    public AppVersionResponseData setRelease(VersionInfo release) {
        this.release = release;
        return this;
    }
}
